/*
 * Gives typed access to the partner details layout: one button, a ConstraintLayout container, two
 * nested LinearLayouts and fourteen text views covering the user, name, instructions, partner
 * pickup and delivery labels, and third-party texts. Only bind is offered, so the layout must
 * already be inflated and its root handed in. bind resolves the children by id one after another
 * and fails on the first absent one with a NullPointerException that names that id. The root is
 * reused as both rootView and llRoot, so it must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private; every field is final and
 * set once.
 */
public final class PartnerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton btnViewPartnerDetails;

  @NonNull
  public final ConstraintLayout clPartner;

  @NonNull
  public final LinearLayout llInstructions;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvInstructionsLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPartnerDeliver;

  @NonNull
  public final TextView tvPartnerDeliversLabel;

  @NonNull
  public final TextView tvPartnerDeliversName;

  @NonNull
  public final TextView tvPartnerPick;

  @NonNull
  public final TextView tvPartnerReceivesLabel;

  @NonNull
  public final TextView tvPartnerReceivesName;

  /**
   * tvThirdPartyMsg and tvThirdPartyText are title-font views while tvThirdPartyName is a
   * plain-font view, and each field type must match the class of the view with that id in the
   * layout.
   */
  @NonNull
  public final MyAppTitleFontTextView tvThirdPartyMsg;

  @NonNull
  public final MyFontTextView tvThirdPartyName;

  @NonNull
  public final MyAppTitleFontTextView tvThirdPartyText;

  @NonNull
  public final TextView tvUserLabel;

  private PartnerDetailsBinding(@NonNull LinearLayout rootView, @NonNull MyFontButton btnViewPartnerDetails,
      @NonNull ConstraintLayout clPartner, @NonNull LinearLayout llInstructions,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llUser, @NonNull TextView tvInstructions,
      @NonNull TextView tvInstructionsLabel, @NonNull TextView tvName, @NonNull TextView tvNameLabel,
      @NonNull TextView tvPartnerDeliver, @NonNull TextView tvPartnerDeliversLabel,
      @NonNull TextView tvPartnerDeliversName, @NonNull TextView tvPartnerPick,
      @NonNull TextView tvPartnerReceivesLabel, @NonNull TextView tvPartnerReceivesName,
      @NonNull MyAppTitleFontTextView tvThirdPartyMsg, @NonNull MyFontTextView tvThirdPartyName,
      @NonNull MyAppTitleFontTextView tvThirdPartyText, @NonNull TextView tvUserLabel) {
    this.rootView = rootView;
    this.btnViewPartnerDetails = btnViewPartnerDetails;
    this.clPartner = clPartner;
    this.llInstructions = llInstructions;
    this.llRoot = llRoot;
    this.llUser = llUser;
    this.tvInstructions = tvInstructions;
    this.tvInstructionsLabel = tvInstructionsLabel;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvPartnerDeliver = tvPartnerDeliver;
    this.tvPartnerDeliversLabel = tvPartnerDeliversLabel;
    this.tvPartnerDeliversName = tvPartnerDeliversName;
    this.tvPartnerPick = tvPartnerPick;
    this.tvPartnerReceivesLabel = tvPartnerReceivesLabel;
    this.tvPartnerReceivesName = tvPartnerReceivesName;
    this.tvThirdPartyMsg = tvThirdPartyMsg;
    this.tvThirdPartyName = tvThirdPartyName;
    this.tvThirdPartyText = tvThirdPartyText;
    this.tvUserLabel = tvUserLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Returns a new instance on every call; nothing is cached, so calling bind twice on one root
   * yields two bindings over the same views.
   */
  @NonNull
  public static PartnerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id holding the first missing
    // view, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.btnViewPartnerDetails;
      // findChildViewById returns an unchecked generic result, so if the view with this id is of
      // another class, the failure is a ClassCastException at this assignment, not a null break.
      MyFontButton btnViewPartnerDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPartnerDetails == null) {
        break missingId;
      }

      id = R.id.clPartner;
      ConstraintLayout clPartner = ViewBindings.findChildViewById(rootView, id);
      if (clPartner == null) {
        break missingId;
      }

      id = R.id.llInstructions;
      LinearLayout llInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llInstructions == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root that is not a LinearLayout but lacks
      // clPartner fails with the missing-view error first; with all three present, it fails here
      // with a ClassCastException instead.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvInstructionsLabel;
      TextView tvInstructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvPartnerDeliver;
      TextView tvPartnerDeliver = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerDeliver == null) {
        break missingId;
      }

      id = R.id.tvPartnerDeliversLabel;
      TextView tvPartnerDeliversLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerDeliversLabel == null) {
        break missingId;
      }

      id = R.id.tvPartnerDeliversName;
      TextView tvPartnerDeliversName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerDeliversName == null) {
        break missingId;
      }

      id = R.id.tvPartnerPick;
      TextView tvPartnerPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerPick == null) {
        break missingId;
      }

      id = R.id.tvPartnerReceivesLabel;
      TextView tvPartnerReceivesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerReceivesLabel == null) {
        break missingId;
      }

      id = R.id.tvPartnerReceivesName;
      TextView tvPartnerReceivesName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerReceivesName == null) {
        break missingId;
      }

      // Assigned to a title-font type; a layout that declared this id with the plain-font class
      // would fail at this assignment.
      id = R.id.tvThirdPartyMsg;
      MyAppTitleFontTextView tvThirdPartyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyMsg == null) {
        break missingId;
      }

      id = R.id.tvThirdPartyName;
      MyFontTextView tvThirdPartyName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyName == null) {
        break missingId;
      }

      id = R.id.tvThirdPartyText;
      MyAppTitleFontTextView tvThirdPartyText = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyText == null) {
        break missingId;
      }

      id = R.id.tvUserLabel;
      TextView tvUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLabel == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's order exactly; llRoot appears
      // twice, first as rootView and again as llRoot, and swapping two TextView arguments would
      // compile but bind the wrong views.
      return new PartnerDetailsBinding(llRoot, btnViewPartnerDetails, clPartner, llInstructions,
          llRoot, llUser, tvInstructions, tvInstructionsLabel, tvName, tvNameLabel, tvPartnerDeliver,
          tvPartnerDeliversLabel, tvPartnerDeliversName, tvPartnerPick, tvPartnerReceivesLabel,
          tvPartnerReceivesName, tvThirdPartyMsg, tvThirdPartyName, tvThirdPartyText, tvUserLabel);
    }
    // Reached only after a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
