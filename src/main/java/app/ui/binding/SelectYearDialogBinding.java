/*
 * Wraps select_year_dialog: a LinearLayout root with a year NumberPicker and cancel and select
 * buttons. inflate builds the views unattached, adds them to parent when asked, and passes the
 * root to bind. bind looks up the three children by id and returns the binding only if all exist.
 * Otherwise it throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.ridery.conductores.R;

/**
 * Binding for select_year_dialog: the year picker and its two buttons.
 */
public final class SelectYearDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton btnCancel;

  @NonNull
  public final MyFontButton btnSelect;

  @NonNull
  public final NumberPicker npYear;

  private SelectYearDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyFontButton btnCancel,
      @NonNull MyFontButton btnSelect,
      @NonNull NumberPicker npYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.npYear = npYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectYearDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectYearDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.select_year_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectYearDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cancel, select, picker. The first one that returns null ends the block, and id
    // keeps that resource.
    missingId: {
      id = R.id.btnCancel;
      MyFontButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      MyFontButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.npYear;
      NumberPicker npYear = ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new SelectYearDialogBinding((LinearLayout) rootView,
          btnCancel, btnSelect, npYear);
    }
    // The thrown message joins the fixed text with the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
