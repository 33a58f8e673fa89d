/*
 * Holds typed references to the views of the city-change dialog layout, so callers reach its two
 * buttons, image and two texts without their own lookups. A caller either uses inflate, which
 * builds the layout and passes the root to bind, or calls bind on a root it has already inflated.
 * bind resolves each required child in a fixed order, so an instance exists only when every view
 * was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.ridery.conductores.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind and every field is set exactly
 * once.
 */
public final class CityChangeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton btnNo;

  @NonNull
  public final MyFontButton btnYes;

  @NonNull
  public final ImageView ivCityChange;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MyTitleFontTextView tvCityChange;

  @NonNull
  public final MyFontTextView tvCityQuestion;

  private CityChangeDialogBinding(@NonNull LinearLayout rootView, @NonNull MyFontButton btnNo,
      @NonNull MyFontButton btnYes, @NonNull ImageView ivCityChange,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llRoot,
      @NonNull MyTitleFontTextView tvCityChange, @NonNull MyFontTextView tvCityQuestion) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivCityChange = ivCityChange;
    this.llButtons = llButtons;
    this.llRoot = llRoot;
    this.tvCityChange = tvCityChange;
    this.tvCityQuestion = tvCityQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static CityChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with false, so the parent only supplies layout parameters and
    // attaching is done by hand below; passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_city_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityChangeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id holding the first
    // view that was not found, for the message below.
    missingId: {
      id = R.id.btnNo;
      MyFontButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MyFontButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivCityChange;
      ImageView ivCityChange = ViewBindings.findChildViewById(rootView, id);
      if (ivCityChange == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout; it is passed twice
      // to the constructor, as rootView and llRoot.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvCityChange;
      MyTitleFontTextView tvCityChange = ViewBindings.findChildViewById(rootView, id);
      if (tvCityChange == null) {
        break missingId;
      }

      id = R.id.tvCityQuestion;
      MyFontTextView tvCityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCityQuestion == null) {
        break missingId;
      }

      return new CityChangeDialogBinding(llRoot, btnNo, btnYes, ivCityChange, llButtons, llRoot,
          tvCityChange, tvCityQuestion);
    }
    // getResourceName turns the numeric id into its resource name, so a missing btnYes is reported
    // by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
