/*
 * Wraps remember_to_charge_dialog, a LinearLayout holding the reminder text and an OK button.
 * inflate builds the views unattached, optionally adds them to parent, and passes the root to
 * bind. bind finds both children by id and throws NullPointerException with the missing resource
 * name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

/**
 * Binding for remember_to_charge_dialog: the reminder text and its button.
 */
public final class RememberToChargeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton btnOk;

  @NonNull
  public final MyFontTextView tvRememberCharge;

  private RememberToChargeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyFontButton btnOk,
      @NonNull MyFontTextView tvRememberCharge) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvRememberCharge = tvRememberCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RememberToChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RememberToChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned root is the layout's own. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.remember_to_charge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RememberToChargeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the text. If both are missing, the error names the button.
    missingId: {
      id = R.id.btnOk;
      MyFontButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvRememberCharge;
      MyFontTextView tvRememberCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberCharge == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new RememberToChargeDialogBinding((LinearLayout) rootView,
          btnOk, tvRememberCharge);
    }
    // The resource name comes from id, which is left set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
