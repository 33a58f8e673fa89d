/*
 * Binds the fragment_auth_save_document layout, exposing 27 views of a document form (text inputs,
 * rows, image controls, a progress bar, a scroll view and texts) under a ConstraintLayout root.
 * inflate builds the tree unattached, adds it to parent if asked, and passes it to bind. bind
 * resolves every view by ID in one fixed sequence and leaves the labelled block at the first null
 * lookup, throwing a NullPointerException with that ID's resource name. Only when all 27 are found
 * does it call the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.conductores.R;

public final class AuthSaveDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptText;

  /**
   * Bound from ID add_image; the RelativeLayout with ID layout_add_image is the separate
   * addImageLayout field.
   */
  @NonNull
  public final FloatingActionButton addImageButton;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView checkedText1;

  @NonNull
  public final TextView checkedText2;

  @NonNull
  public final TextView documentExpired;

  @NonNull
  public final ImageView imageBackground;

  /**
   * addImageLayout is the RelativeLayout with ID layout_add_image, while imageRow is the
   * LinearLayout with ID layout_image.
   */
  @NonNull
  public final RelativeLayout addImageLayout;

  /**
   * Bound from ID date; the LinearLayout with ID layout_date is the separate dateRow field.
   */
  @NonNull
  public final TextInputLayout layoutDate;

  @NonNull
  public final AutoCompleteTextView editDate;

  @NonNull
  public final AutoCompleteTextView editNumber;

  @NonNull
  public final AutoCompleteTextView editOther;

  @NonNull
  public final AutoCompleteTextView editType;

  /**
   * dateRow through typeRow come from IDs layout_date to layout_type and are all LinearLayouts, so
   * swapping two of them in a call still compiles.
   */
  @NonNull
  public final LinearLayout dateRow;

  @NonNull
  public final LinearLayout imageRow;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout numberRow;

  @NonNull
  public final LinearLayout otherRow;

  @NonNull
  public final LinearLayout typeRow;

  /**
   * tLNumber, tLOther and tLType come from IDs number, other and type; editNumber, editOther and
   * editType are the AutoCompleteTextViews with the edit-prefixed IDs.
   */
  @NonNull
  public final TextInputLayout tLNumber;

  @NonNull
  public final TextInputLayout tLOther;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * scrollView and title are looked up with ID constants from com.obtafen.lukasdk rather than
   * com.ridery.conductores.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView addImageText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout tLType;

  /**
   * Parameter order differs from field order: layoutDate comes before documentExpired, and
   * imageBackground comes after editType. Many parameters share a type, so bind must pass
   * arguments in exactly this sequence or views land in the wrong fields without a compile error.
   */
  private AuthSaveDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptText, @NonNull FloatingActionButton addImageButton,
      @NonNull ImageView back, @NonNull TextView checkedText1,
      @NonNull TextView checkedText2, @NonNull TextInputLayout layoutDate,
      @NonNull TextView documentExpired, @NonNull AutoCompleteTextView editDate,
      @NonNull AutoCompleteTextView editNumber, @NonNull AutoCompleteTextView editOther,
      @NonNull AutoCompleteTextView editType, @NonNull ImageView imageBackground,
      @NonNull RelativeLayout addImageLayout, @NonNull LinearLayout dateRow,
      @NonNull LinearLayout imageRow, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout numberRow, @NonNull LinearLayout otherRow,
      @NonNull LinearLayout typeRow, @NonNull TextInputLayout tLNumber,
      @NonNull TextInputLayout tLOther, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull TextView addImageText, @NonNull TextView title,
      @NonNull TextInputLayout tLType) {
    this.rootView = rootView;
    this.acceptText = acceptText;
    this.addImageButton = addImageButton;
    this.back = back;
    this.checkedText1 = checkedText1;
    this.checkedText2 = checkedText2;
    this.documentExpired = documentExpired;
    this.imageBackground = imageBackground;
    this.addImageLayout = addImageLayout;
    this.layoutDate = layoutDate;
    this.editDate = editDate;
    this.editNumber = editNumber;
    this.editOther = editOther;
    this.editType = editType;
    this.dateRow = dateRow;
    this.imageRow = imageRow;
    this.infoLayout = infoLayout;
    this.numberRow = numberRow;
    this.otherRow = otherRow;
    this.typeRow = typeRow;
    this.tLNumber = tLNumber;
    this.tLOther = tLOther;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.addImageText = addImageText;
    this.title = title;
    this.tLType = tLType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate, so callers always pass parent and
   * attachToParent explicitly.
   */
  @NonNull
  public static AuthSaveDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root; attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_auth_save_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSaveDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // The 27 lookups follow the constructor's parameter order, not the field order, and the first
    // null among them decides which ID is reported.
    missingId: {
      id = R.id.accept;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.add_image;
      FloatingActionButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checked1;
      TextView checkedText1 = ViewBindings.findChildViewById(rootView, id);
      if (checkedText1 == null) {
        break missingId;
      }

      id = R.id.checked2;
      TextView checkedText2 = ViewBindings.findChildViewById(rootView, id);
      if (checkedText2 == null) {
        break missingId;
      }

      id = R.id.date;
      // ID date yields the TextInputLayout; the LinearLayout for this row is looked up later under
      // layout_date.
      TextInputLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.documentExpired;
      TextView documentExpired = ViewBindings.findChildViewById(rootView, id);
      if (documentExpired == null) {
        break missingId;
      }

      id = R.id.editDate;
      AutoCompleteTextView editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.editNumber;
      AutoCompleteTextView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.editOther;
      AutoCompleteTextView editOther = ViewBindings.findChildViewById(rootView, id);
      if (editOther == null) {
        break missingId;
      }

      id = R.id.editType;
      AutoCompleteTextView editType = ViewBindings.findChildViewById(rootView, id);
      if (editType == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.layout_add_image;
      RelativeLayout addImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (addImageLayout == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout dateRow = ViewBindings.findChildViewById(rootView, id);
      if (dateRow == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout imageRow = ViewBindings.findChildViewById(rootView, id);
      if (imageRow == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_number;
      LinearLayout numberRow = ViewBindings.findChildViewById(rootView, id);
      if (numberRow == null) {
        break missingId;
      }

      id = R.id.layout_other;
      LinearLayout otherRow = ViewBindings.findChildViewById(rootView, id);
      if (otherRow == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputLayout tLNumber = ViewBindings.findChildViewById(rootView, id);
      if (tLNumber == null) {
        break missingId;
      }

      id = R.id.other;
      TextInputLayout tLOther = ViewBindings.findChildViewById(rootView, id);
      if (tLOther == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This ID and the one for title are taken from com.obtafen.lukasdk, so the scroll view in
      // the layout must carry that constant's value for the lookup to succeed.
      id = com.obtafen.lukasdk.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_add_image;
      TextView addImageText = ViewBindings.findChildViewById(rootView, id);
      if (addImageText == null) {
        break missingId;
      }

      id = com.obtafen.lukasdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextInputLayout tLType = ViewBindings.findChildViewById(rootView, id);
      if (tLType == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new AuthSaveDocumentBinding((ConstraintLayout) rootView, acceptText, addImageButton,
          back, checkedText1, checkedText2, layoutDate, documentExpired, editDate,
          editNumber, editOther, editType, imageBackground, addImageLayout,
          dateRow, imageRow, infoLayout, numberRow, otherRow, typeRow, tLNumber,
          tLOther, progressBar, scrollView, subtitleText, addImageText, title,
          tLType);
    }
    // id holds the constant of the first failed lookup, so the message names exactly one view even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
