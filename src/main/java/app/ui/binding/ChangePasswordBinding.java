/*
 * Binds the change-password screen's layout to typed fields. bind looks up nine required child
 * views by id under a ScrollView root and hands them to the private constructor, which stores them
 * for callers. The lookups run in a fixed order and stop at the first one that returns null, so a
 * binding is built only when every view is present. When a view is absent, bind throws a
 * NullPointerException that names that view's resource id instead of returning a partial binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.conductores.R;

public final class ChangePasswordBinding implements ViewBinding {
    /**
     * The root is private and reachable only through getRoot, which narrows the ViewBinding return
     * type to ScrollView.
     */
    private final ScrollView rootView;
    public final MaterialButton btnSave;
    public final ImageView ivBack;
    public final TextInputEditText inputConfirmPassword;
    public final TextInputLayout labelConfirmPassword;
    public final TextInputEditText inputNewPassword;
    public final TextInputLayout labelNewPassword;
    public final TextInputEditText inputPassword;
    public final TextInputLayout labelPassword;
    public final MyAppTitleFontTextView tvLabelInfo;

    private ChangePasswordBinding(ScrollView rootView,
            MaterialButton btnSave,
            TextInputEditText inputConfirmPassword,
            TextInputEditText inputNewPassword,
            TextInputEditText inputPassword,
            ImageView ivBack,
            TextInputLayout labelConfirmPassword,
            TextInputLayout labelNewPassword,
            TextInputLayout labelPassword,
            MyAppTitleFontTextView tvLabelInfo) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.inputConfirmPassword = inputConfirmPassword;
        this.inputNewPassword = inputNewPassword;
        this.inputPassword = inputPassword;
        this.ivBack = ivBack;
        this.labelConfirmPassword = labelConfirmPassword;
        this.labelNewPassword = labelNewPassword;
        this.labelPassword = labelPassword;
        this.tvLabelInfo = tvLabelInfo;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * rootView must be the inflated change-password layout: the lookups search the views below
     * rootView, and the final cast throws ClassCastException if rootView is not a ScrollView.
     */
    public static ChangePasswordBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so a failed check is reported for that
        // view; e.g. if btn_save is found but input_confirm_password is not, the message names
        // input_confirm_password.
        int id = R.id.btn_save;
        MaterialButton btnSave = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
        if (btnSave != null) {
            id = R.id.input_confirm_password;
            TextInputEditText inputConfirmPassword = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
            if (inputConfirmPassword != null) {
                id = R.id.input_new_password;
                TextInputEditText inputNewPassword = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                if (inputNewPassword != null) {
                    id = R.id.input_password;
                    TextInputEditText inputPassword = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                    if (inputPassword != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (ivBack != null) {
                            id = R.id.label_confirm_password;
                            TextInputLayout labelConfirmPassword = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                            if (labelConfirmPassword != null) {
                                id = R.id.label_new_password;
                                TextInputLayout labelNewPassword = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                                if (labelNewPassword != null) {
                                    id = R.id.label_password;
                                    TextInputLayout labelPassword = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (labelPassword != null) {
                                        id = R.id.tv_label_info;
                                        MyAppTitleFontTextView tvLabelInfo = (MyAppTitleFontTextView)ViewBindings.findChildViewById(rootView, id);
                                        if (tvLabelInfo != null) {
                                            // Reached only when all nine lookups succeeded. The
                                            // constructor takes the views in a different order
                                            // from the field declarations, so the arguments must
                                            // follow its parameter list.
                                            return new ChangePasswordBinding((ScrollView)rootView, btnSave, inputConfirmPassword, inputNewPassword, inputPassword, ivBack, labelConfirmPassword, labelNewPassword, labelPassword, tvLabelInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the integer id into its full resource name, so the error text
        // names the layout element that must be restored.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
