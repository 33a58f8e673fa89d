/*
 * Binds the activity_document_webview layout: two text views, an image view, a LinearLayout and a
 * WebView under a ConstraintLayout root. inflate creates the tree without attaching it, adds it to
 * parent if asked, then calls bind. bind resolves each view by ID in a fixed order and stops at
 * the first one not found, reporting its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.conductores.R;

public final class ActivityDocumentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final WebView webView;

  private ActivityDocumentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptText, @NonNull ImageView backImage, @NonNull TextView closeText,
      @NonNull LinearLayout backLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.acceptText = acceptText;
    this.backImage = backImage;
    this.closeText = closeText;
    this.backLayout = backLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind always gets the layout root; a null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_document_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in the order accept, back, close, layout_back, wv, so if several views are
      // missing only the first in that order is named.
      id = R.id.accept;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The constructor lists closeText before backLayout, which differs from the field order;
      // arguments must follow the constructor's sequence.
      return new ActivityDocumentWebviewBinding((ConstraintLayout) rootView, acceptText, backImage,
          closeText, backLayout, webView);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
