/*
 * Declares the profile block of a trip item as a data binding, holding thirteen views and a nested
 * ThirdPartyDetailsBinding; NewBookingTripBinding exposes an instance as includedProfile. The
 * class is abstract with an abstract setViewModel, and it has no inflate, bind or getter methods
 * of its own. Its model uses the same TripsAdapter.TripViewModel type as the outer trip binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;

import app.adapters.TripsAdapter;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewIndicator;

  /**
   * CircleImageView is an ImageView subclass that draws its image cropped to a circle.
   */
  @NonNull
  public final CircleImageView ivProfile;

  /**
   * A nested binding, so the third-party views are reached through it rather than through fields
   * here.
   */
  @NonNull
  public final ThirdPartyDetailsBinding includedLayout;

  @NonNull
  public final MyAppTitleFontTextView tvTitle;

  @NonNull
  public final MyAppTitleFontTextView tvLabel;

  @NonNull
  public final MyFontTextView tvValue;

  @NonNull
  public final MyAppTitleFontTextView tvAmount;

  @NonNull
  public final MyFontTextView tvNote;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final MyAppTitleFontTextView tvDescription;

  @NonNull
  public final MyFontTextView tvFooter;

  /**
   * Protected, starts as null and has no getter, unlike mViewModel in NewBookingTripBinding.
   */
  protected TripsAdapter.TripViewModel viewModel;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivStatus, View viewDivider, View viewIndicator,
      CircleImageView ivProfile, ThirdPartyDetailsBinding includedLayout,
      MyAppTitleFontTextView tvTitle, MyAppTitleFontTextView tvLabel, MyFontTextView tvValue,
      MyAppTitleFontTextView tvAmount, MyFontTextView tvNote, TextView tvStatus,
      MyAppTitleFontTextView tvDescription, MyFontTextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.viewDivider = viewDivider;
    this.viewIndicator = viewIndicator;
    this.ivProfile = ivProfile;
    this.includedLayout = includedLayout;
    this.tvTitle = tvTitle;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvAmount = tvAmount;
    this.tvNote = tvNote;
    this.tvStatus = tvStatus;
    this.tvDescription = tvDescription;
    this.tvFooter = tvFooter;
  }

  /**
   * Left to a subclass; this class declares no code that stores the model or refreshes the views.
   */
  public abstract void setViewModel(@Nullable TripsAdapter.TripViewModel viewModel);
}
