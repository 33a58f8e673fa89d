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
 * Binding of the destination panel included in fragment_trip (layout destination).
 */
public final class DestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DestinationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DestinationBinding((LinearLayout) rootView);
  }
}
