/*
 * Binds fragment_loading_payment to its LinearLayout root, the ivLoading image and the
 * tvAmountValue text. inflate builds the tree detached and calls bind, which resolves ivLoading
 * then tvAmountValue and returns the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

/**
 * Binding for fragment_loading_payment: the loader image and the amount being paid.
 */
public final class FragmentLoadingPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final MyFontTextView tvAmountValue;

  private FragmentLoadingPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoading,
      @NonNull MyFontTextView tvAmountValue) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvAmountValue = tvAmountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params while returning
    // the root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loading_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingPaymentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends in a return, so only a break reaches the throw; id then names
    // whichever lookup failed, ivLoading if both are absent.
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      // tvAmountValue must be a MyFontTextView; another view type under this id fails with
      // ClassCastException at this assignment.
      MyFontTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      return new FragmentLoadingPaymentBinding((LinearLayout) rootView,
          ivLoading, tvAmountValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
