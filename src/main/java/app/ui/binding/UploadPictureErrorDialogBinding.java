/*
 * Binds the upload-picture error dialog layout to typed views. bind looks up five children by id
 * in order, then either returns a binding holding all of them, with the root cast to
 * ConstraintLayout, or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.conductores.R;

public final class UploadPictureErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button supportButton;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView questionText;

  /**
   * Reached only through bind, so each argument has already been checked against null.
   */
  private UploadPictureErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button supportButton, @NonNull ImageView circleImage, @NonNull ImageView closeImage,
      @NonNull TextView infoText, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.supportButton = supportButton;
    this.circleImage = circleImage;
    this.closeImage = closeImage;
    this.infoText = infoText;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPictureErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. When attachToParent is true, the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_picture_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPictureErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after the block. id always holds the id of the lookup just
    // tried.
    missingId: {
      id = R.id.btnSupport;
      // The search covers the root's descendants only; the root itself is never matched.
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new UploadPictureErrorDialogBinding((ConstraintLayout) rootView, supportButton,
          circleImage, closeImage, infoText, questionText);
    }
    // Example: if tvInfo is absent, the first three lookups succeed, id is left at R.id.tvInfo,
    // and the message holds its resource name. tvQuestion is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
