/*
 * Declares the views of the new-booking trip item layout as a data binding, together with the trip
 * view model that the layout displays. The class is abstract and leaves setViewModel to a
 * subclass, which inflateInternal supplies for the layout resource passed in inflate.
 * includedProfile and includedInfo are bindings of nested layouts, so their own views are reached
 * through them rather than through fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

import app.adapters.TripsAdapter;

public abstract class NewBookingTripBinding extends ViewDataBinding {
  @NonNull
  public final MyFontButton btnAccept;

  @NonNull
  public final MyFontButton btnReject;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProfileBaseBinding includedProfile;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final MultistopTripBinding includedInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final MyAppTitleFontTextView tvTitle;

  @NonNull
  public final MyFontTextView tvSubtitle;

  @NonNull
  public final MyFontTextView tvAddress;

  @NonNull
  public final MyFontTextView tvDetails;

  @NonNull
  public final View viewDivider;

  /**
   * Starts as null and is never assigned in this class; getViewModel only reads it, so it is
   * filled by whatever implements setViewModel.
   */
  protected TripsAdapter.TripViewModel mViewModel;

  protected NewBookingTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyFontButton btnAccept, MyFontButton btnReject, ImageView ivIcon,
      ProfileBaseBinding includedProfile, ConstraintLayout layoutContainer,
      MultistopTripBinding includedInfo, TextView tvPrice, MyAppTitleFontTextView tvTitle,
      MyFontTextView tvSubtitle, MyFontTextView tvAddress, MyFontTextView tvDetails,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.ivIcon = ivIcon;
    this.includedProfile = includedProfile;
    this.layoutContainer = layoutContainer;
    this.includedInfo = includedInfo;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvAddress = tvAddress;
    this.tvDetails = tvDetails;
    this.viewDivider = viewDivider;
  }

  public abstract void setViewModel(@Nullable TripsAdapter.TripViewModel viewModel);

  @Nullable
  public TripsAdapter.TripViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewBookingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewBookingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent goes straight to inflateInternal, which both inflates and, if asked, attaches
    // the root to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_new_booking_trip, parent, attachToParent, component);
  }
}
