/*
 * Binds the cancel-trip dialog layout to typed view references: inflate builds the view tree, bind
 * looks up each required child by id in a fixed order, and the private constructor stores the
 * results. If a lookup returns null, bind stops at the first missing id and throws a
 * NullPointerException naming that resource, so a binding that is returned has a view in every
 * field. The root is held twice, as rootView and as containerLayout, because both come from the
 * same view passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextViewMedium;
import com.ridery.conductores.R;

public final class CancelTripReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton cancelButton;

  @NonNull
  public final MyFontButton confirmButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RadioGroup reasonGroup;

  @NonNull
  public final MyFontEdittextView otherReasonInput;

  @NonNull
  public final LinearLayout cancelChargeLayout;

  @NonNull
  public final RadioButton reasonOneButton;

  @NonNull
  public final RadioButton reasonOtherButton;

  @NonNull
  public final RadioButton reasonThreeButton;

  @NonNull
  public final RadioButton reasonTwoButton;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final MyFontTextViewMedium cancelChargeText;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private CancelTripReasonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyFontButton cancelButton, @NonNull MyFontButton confirmButton,
      @NonNull LinearLayout containerLayout, @NonNull RadioGroup reasonGroup,
      @NonNull MyFontEdittextView otherReasonInput, @NonNull LinearLayout cancelChargeLayout,
      @NonNull RadioButton reasonOneButton, @NonNull RadioButton reasonOtherButton,
      @NonNull RadioButton reasonThreeButton, @NonNull RadioButton reasonTwoButton,
      @NonNull RecyclerView reasonList, @NonNull MyFontTextViewMedium cancelChargeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.containerLayout = containerLayout;
    this.reasonGroup = reasonGroup;
    this.otherReasonInput = otherReasonInput;
    this.cancelChargeLayout = cancelChargeLayout;
    this.reasonOneButton = reasonOneButton;
    this.reasonOtherButton = reasonOtherButton;
    this.reasonThreeButton = reasonThreeButton;
    this.reasonTwoButton = reasonTwoButton;
    this.reasonList = reasonList;
    this.cancelChargeText = cancelChargeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelTripReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelTripReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root layout parameters. Attaching is always done by
    // the addView below, so bind sees the same view either way. When attachToParent is true,
    // parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.dialog_cancle_trip_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelTripReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the throw after it. id is set
    // before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the root's descendants, so each of these views must sit inside
      // the layout and cannot be the root itself.
      MyFontButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnIamSure;
      MyFontButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This is the root itself, cast without a lookup. A root that is not a LinearLayout fails
      // here with ClassCastException before any later id is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.dialogRadioGroup;
      RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }

      id = R.id.etOtherReason;
      MyFontEdittextView otherReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonInput == null) {
        break missingId;
      }

      id = R.id.llCancelCharge;
      LinearLayout cancelChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelChargeLayout == null) {
        break missingId;
      }

      id = R.id.rbReasonOne;
      RadioButton reasonOneButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonOneButton == null) {
        break missingId;
      }

      id = R.id.rbReasonOther;
      RadioButton reasonOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonOtherButton == null) {
        break missingId;
      }

      id = R.id.rbReasonThree;
      RadioButton reasonThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonThreeButton == null) {
        break missingId;
      }

      id = R.id.rbReasonTwo;
      RadioButton reasonTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonTwoButton == null) {
        break missingId;
      }

      id = R.id.rcvCancelReason;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.tvCancelCharge;
      MyFontTextViewMedium cancelChargeText = ViewBindings.findChildViewById(rootView, id);
      if (cancelChargeText == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView field and containerLayout refer to the same
      // object.
      return new CancelTripReasonDialogBinding((LinearLayout) rootView, cancelButton, confirmButton,
          containerLayout, reasonGroup, otherReasonInput, cancelChargeLayout, reasonOneButton,
          reasonOtherButton, reasonThreeButton, reasonTwoButton, reasonList, cancelChargeText);
    }
    // Example: if only rbReasonThree is absent, the lookups from btnCancel through rbReasonOther
    // succeed, id is left at R.id.rbReasonThree, and the message carries that id's full resource
    // name. rbReasonTwo and the later ids are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
