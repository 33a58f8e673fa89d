/*
 * Binds the upload-picture dialog layout to typed view references. inflate builds the tree, and
 * bind looks up six children by id in a fixed order, throwing a NullPointerException that names
 * the first id not found. Otherwise the private constructor receives every view, with the root
 * cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.ridery.conductores.R;

public final class UploadPictureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button galleryButton;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView takePhotoText;

  /**
   * Reached only through bind, after every argument has passed its null check.
   */
  private UploadPictureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button galleryButton, @NonNull Button uploadButton,
      @NonNull FrameLayout loadingFrame, @NonNull ImageView packageImage,
      @NonNull CircularProgressView progressView, @NonNull TextView takePhotoText) {
    this.rootView = rootView;
    this.galleryButton = galleryButton;
    this.uploadButton = uploadButton;
    this.loadingFrame = loadingFrame;
    this.packageImage = packageImage;
    this.progressView = progressView;
    this.takePhotoText = takePhotoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_picture_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPictureDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw. id is set before each lookup, so after a break
    // it names the view that was missing.
    missingId: {
      id = R.id.btnGallery;
      // findChildViewById looks among the root's descendants, not at the root itself.
      Button galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.imgPackage;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.ivProgressBarTwo;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView takePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after all
      // six lookups have succeeded.
      return new UploadPictureDialogBinding((ConstraintLayout) rootView, galleryButton,
          uploadButton, loadingFrame, packageImage, progressView, takePhotoText);
    }
    // Example: if btnUpload is absent, btnGallery is found, id stays at R.id.btnUpload, and that
    // id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
