/*
 * Wraps the pos_message_dialog layout: a LinearLayout root with two buttons, a top icon, a divider
 * view and a message text. inflate creates the views and hands the root to bind. bind resolves
 * each child by id, then either returns the binding or throws NullPointerException carrying the
 * resource name of the first id it could not find.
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
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

/**
 * Binding for pos_message_dialog: icon, top line, message and two buttons.
 */
public final class PosMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton btnAccept;

  @NonNull
  public final MyFontButton btnCancel;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final View lineTop;

  @NonNull
  public final MyFontTextView tvMessage;

  private PosMessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyFontButton btnAccept,
      @NonNull MyFontButton btnCancel,
      @NonNull ImageView ivTop,
      @NonNull View lineTop,
      @NonNull MyFontTextView tvMessage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.ivTop = ivTop;
    this.lineTop = lineTop;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added by hand after an
    // unattached inflate.
    View root = inflater.inflate(R.layout.pos_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: accept, cancel, icon, divider, message. Only the first
    // missing view is reported, even when several are absent.
    missingId: {
      id = R.id.btnAccept;
      MyFontButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MyFontButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MyFontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind fails with ClassCastException on a root of
      // another type.
      return new PosMessageDialogBinding((LinearLayout) rootView,
          btnAccept, btnCancel, ivTop, lineTop, tvMessage);
    }
    // id still holds the failed lookup, so the message names that resource, for example the
    // message view's id when only it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
