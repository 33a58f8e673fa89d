/*
 * Gives typed access to twelve child views of a document list item layout, from title and icon to
 * expiry, status, error and info texts. inflate builds the layout from its resource and hands the
 * root to bind, and bind can also wrap a root inflated elsewhere. bind resolves every child by id
 * and stops with a NullPointerException naming the first id it cannot find. The root, which must
 * be a ConstraintLayout, becomes the value getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ridery.conductores.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id as a child of the root, unlike rootView, which is the view passed to bind
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView iconEdit;

  @NonNull
  public final TextView idNumber;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View indicatorLine;

  @NonNull
  public final TextView infoMsg;

  @NonNull
  public final TextView textExpired;

  @NonNull
  public final TextView textIdNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvStatus;

  private DocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView errorMsg,
      @NonNull TextView expirationDate, @NonNull ImageView icon, @NonNull TextView iconEdit,
      @NonNull TextView idNumber, @NonNull View indicatorLine, @NonNull TextView infoMsg,
      @NonNull TextView textExpired, @NonNull TextView textIdNumber, @NonNull TextView title,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.errorMsg = errorMsg;
    this.expirationDate = expirationDate;
    this.icon = icon;
    this.iconEdit = iconEdit;
    this.idNumber = idNumber;
    this.indicatorLine = indicatorLine;
    this.infoMsg = infoMsg;
    this.textExpired = textExpired;
    this.textIdNumber = textIdNumber;
    this.title = title;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that attaching happens only through the addView step below; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_auth_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: every lookup sets id before searching, so any
    // break leaves id naming the missing view for the exception after the block.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from com.obtafen.lukasdk.R and not from the app's
      // R. The same applies to title below.
      id = com.obtafen.lukasdk.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      TextView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.id_number;
      TextView idNumber = ViewBindings.findChildViewById(rootView, id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.indicatorLine;
      View indicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.info_msg;
      TextView infoMsg = ViewBindings.findChildViewById(rootView, id);
      if (infoMsg == null) {
        break missingId;
      }

      id = R.id.text_expired;
      TextView textExpired = ViewBindings.findChildViewById(rootView, id);
      if (textExpired == null) {
        break missingId;
      }

      id = R.id.text_id_number;
      TextView textIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (textIdNumber == null) {
        break missingId;
      }

      id = com.obtafen.lukasdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed, so a root of another type
      // fails with a ClassCastException rather than the missing-view error.
      return new DocumentItemBinding((ConstraintLayout) rootView, constraintLayout, errorMsg, expirationDate,
          icon, iconEdit, idNumber, indicatorLine, infoMsg, textExpired, textIdNumber, title,
          tvStatus);
    }
    // The message carries the resource name of the id, not its number, so a missing error_msg is
    // reported as that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
