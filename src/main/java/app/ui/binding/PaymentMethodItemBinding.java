/*
 * Binds the payment method row's root ConstraintLayout to ten child views without the data binding
 * runtime: an inner ConstraintLayout, an icon image, an indicator line view and seven text views.
 * bind walks the ids in a fixed order, stops at the first view it cannot find, and throws with
 * that view's resource name. On success it returns a binding whose fields hold every view. inflate
 * builds the row from its layout and passes the root to bind, and getRoot gives the row back to
 * its host.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ridery.conductores.R;

/**
 * Generated binding class for {@code payment_method_item.xml}.
 */
public final class PaymentMethodItemBinding implements ViewBinding {

    /**
     * This is the inflated row itself, kept private and exposed only through getRoot. The
     * constraintLayout field below is a separate child with its own id.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout constraintLayout;

    public final TextView errorMsg;

    public final ImageView icon;

    public final TextView iconEdit;

    /**
     * Typed as a plain View, so any view class carrying this id satisfies the lookup.
     */
    public final View indicatorLine;

    public final TextView infoMsg;

    public final TextView message;

    public final TextView overdraft;

    public final TextView title;

    public final TextView tvAddCard;

    private PaymentMethodItemBinding(ConstraintLayout rootView,
                                     ConstraintLayout constraintLayout,
                                     TextView errorMsg, ImageView icon,
                                     TextView iconEdit, View indicatorLine,
                                     TextView infoMsg, TextView message,
                                     TextView overdraft, TextView title,
                                     TextView tvAddCard) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.errorMsg = errorMsg;
        this.icon = icon;
        this.iconEdit = iconEdit;
        this.indicatorLine = indicatorLine;
        this.infoMsg = infoMsg;
        this.message = message;
        this.overdraft = overdraft;
        this.title = title;
        this.tvAddCard = tvAddCard;
    }

    public static PaymentMethodItemBinding bind(View rootView) {
        // Before each lookup, missingId is set to that view's id. If icon_edit is absent, for
        // example, every later check is skipped and the exception names icon_edit.
        int missingId = R.id.constraintLayout;
        // Each lookup except indicatorLine casts its result. A view with the right id but the
        // wrong class therefore throws ClassCastException instead of the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
        if (constraintLayout != null) {
            missingId = R.id.error_msg;
            TextView errorMsg = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.error_msg);
            if (errorMsg != null) {
                // icon, message and title use ids from com.obtafen.lukasdk.R rather than the app's
                // R. The layout must declare them with those ids.
                missingId = com.obtafen.lukasdk.R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, com.obtafen.lukasdk.R.id.icon);
                if (icon != null) {
                    missingId = R.id.icon_edit;
                    TextView iconEdit = (TextView) ViewBindings.findChildViewById(rootView,
                            R.id.icon_edit);
                    if (iconEdit != null) {
                        missingId = R.id.indicatorLine;
                        View indicatorLine = ViewBindings.findChildViewById(rootView,
                                R.id.indicatorLine);
                        if (indicatorLine != null) {
                            missingId = R.id.info_msg;
                            TextView infoMsg = (TextView) ViewBindings.findChildViewById(rootView,
                                    R.id.info_msg);
                            if (infoMsg != null) {
                                missingId = com.obtafen.lukasdk.R.id.message;
                                TextView message = (TextView) ViewBindings.findChildViewById(rootView, com.obtafen.lukasdk.R.id.message);
                                if (message != null) {
                                    missingId = R.id.overdraft;
                                    TextView overdraft = (TextView) ViewBindings.findChildViewById(rootView,
                                            R.id.overdraft);
                                    if (overdraft != null) {
                                        missingId = com.obtafen.lukasdk.R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.obtafen.lukasdk.R.id.title);
                                        if (title != null) {
                                            missingId = R.id.tvAddCard;
                                            TextView tvAddCard = (TextView) ViewBindings.findChildViewById(rootView,
                                                    R.id.tvAddCard);
                                            if (tvAddCard != null) {
                                                // All ten lookups succeeded. The root is cast to
                                                // ConstraintLayout, so the layout's root must be
                                                // one.
                                                return new PaymentMethodItemBinding((ConstraintLayout) rootView, constraintLayout, errorMsg, icon, iconEdit, indicatorLine, infoMsg, message, overdraft, title, tvAddCard);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by any failed lookup. getResourceName turns the id into a name such as
        // package:id/overdraft for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PaymentMethodItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates detached and attaches by hand so bind sees the row's own root. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.payment_method_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
