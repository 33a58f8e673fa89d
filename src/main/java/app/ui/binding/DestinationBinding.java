/*
 * Binds the destination layout: a LinearLayout root with two buttons and an address TextView. Only
 * bind is offered, so the caller supplies an already inflated view, and bind resolves the three
 * children in a fixed order, failing on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ridery.conductores.R;

/**
 * Binding of the destination panel included in fragment_trip (layout destination).
 */
public final class DestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCallRider;

  @NonNull
  public final Button btnTripStatus;

  @NonNull
  public final TextView tvTripAddress;

  private DestinationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCallRider,
      @NonNull Button btnTripStatus,
      @NonNull TextView tvTripAddress) {
    this.rootView = rootView;
    this.btnCallRider = btnCallRider;
    this.btnTripStatus = btnTripStatus;
    this.tvTripAddress = tvTripAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before checking, so a break leaves id set to the view that failed;
    // for example, if btnCallRider is found but btnTripStatus is not, the exception names
    // btnTripStatus and tvTripAddress is never searched.
    missingId: {
      id = R.id.btnCallRider;
      Button btnCallRider = ViewBindings.findChildViewById(rootView, id);
      if (btnCallRider == null) {
        break missingId;
      }

      id = R.id.btnTripStatus;
      Button btnTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnTripStatus == null) {
        break missingId;
      }

      id = R.id.tvTripAddress;
      TextView tvTripAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTripAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DestinationBinding((LinearLayout) rootView, btnCallRider,
          btnTripStatus, tvTripAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
