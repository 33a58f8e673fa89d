/*
 * Wraps the timer_text root as a LinearLayout. No child views are looked up, so bind only checks
 * and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ridery.conductores.R;

/**
 * Binding of the countdown banner included in fragment_trip (layout timer_text).
 */
public final class TimerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TimerTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerTextBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException.
    return new TimerTextBinding((LinearLayout) rootView);
  }
}
