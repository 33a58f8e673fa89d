/*
 * Holds typed references to the views of the vehicle-rejected dialog layout, resolving each one by
 * id from an inflated root. inflate inflates without attaching, adds the root to the parent when
 * asked to, and then hands the root to bind. bind looks up ten child views in a fixed order and
 * builds the binding only when every lookup succeeds; otherwise it throws, naming the resource of
 * the first id that was not found. The root LinearLayout is exposed both through getRoot() and
 * through the container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.ridery.conductores.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVehicleRejectedBinding implements ViewBinding {

    /**
     * The root returned by getRoot(); it is the same object as container.
     */
    private final LinearLayout rootView;

    /**
     * Every public view field is non-null once construction succeeds, because bind throws before
     * reaching the constructor if any lookup returns null.
     */
    public final com.jalnoria.eber.driver.components.MyFontButton btnClose;
    public final com.jalnoria.eber.driver.components.MyFontButton btnCloseFilled;
    public final android.widget.LinearLayout btnSupport;
    public final android.widget.ImageView ivHeadset;
    public final android.widget.ImageView ivVehicleRejected;
    public final android.widget.LinearLayout llButtons;
    /**
     * This view is not looked up by id: bind casts the root itself, so container and rootView
     * refer to the same view.
     */
    public final android.widget.LinearLayout container;
    public final com.jalnoria.eber.driver.components.MyFontTextView tvSupport;
    public final com.jalnoria.eber.driver.components.MyFontTextView tvVehicleRecommendation;
    public final android.widget.TextView tvVehicleRecommendationAux;
    public final com.jalnoria.eber.driver.components.MyTitleFontTextView tvVehicleReject;

    private DialogVehicleRejectedBinding(
            android.widget.LinearLayout rootView,
            com.jalnoria.eber.driver.components.MyFontButton btnClose,
            com.jalnoria.eber.driver.components.MyFontButton btnCloseFilled,
            android.widget.LinearLayout btnSupport,
            android.widget.ImageView ivHeadset,
            android.widget.ImageView ivVehicleRejected,
            android.widget.LinearLayout llButtons,
            android.widget.LinearLayout container,
            com.jalnoria.eber.driver.components.MyFontTextView tvSupport,
            com.jalnoria.eber.driver.components.MyFontTextView tvVehicleRecommendation,
            android.widget.TextView tvVehicleRecommendationAux,
            com.jalnoria.eber.driver.components.MyTitleFontTextView tvVehicleReject) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCloseFilled = btnCloseFilled;
        this.btnSupport = btnSupport;
        this.ivHeadset = ivHeadset;
        this.ivVehicleRejected = ivVehicleRejected;
        this.llButtons = llButtons;
        this.container = container;
        this.tvSupport = tvSupport;
        this.tvVehicleRecommendation = tvVehicleRecommendation;
        this.tvVehicleRecommendationAux = tvVehicleRecommendationAux;
        this.tvVehicleReject = tvVehicleReject;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogVehicleRejectedBinding inflate(android.view.LayoutInflater inflater,
                                                       android.view.ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attach set to false still lets the parent generate layout params for the
        // root; attaching is done separately below. parent may be null only when attachToParent is
        // false, because otherwise the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_vehicle_rejected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the addView call, so if bind throws, the root has already been added to
        // the parent.
        return bind(root);
    }

    public static DialogVehicleRejectedBinding bind(View rootView) {
        // id is overwritten before each lookup. When a lookup fails and control falls out of the
        // nesting, id still holds the id that came back null.
        int id;
        id = R.id.btnClose;
        com.jalnoria.eber.driver.components.MyFontButton btnClose =
                (com.jalnoria.eber.driver.components.MyFontButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btnCloseFilled;
            com.jalnoria.eber.driver.components.MyFontButton btnCloseFilled =
                    (com.jalnoria.eber.driver.components.MyFontButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCloseFilled != null) {
                id = R.id.btnSupport;
                android.widget.LinearLayout btnSupport = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (btnSupport != null) {
                    id = R.id.ivHeadset;
                    android.widget.ImageView ivHeadset = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivHeadset != null) {
                        id = R.id.ivVehicleRejected;
                        android.widget.ImageView ivVehicleRejected = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivVehicleRejected != null) {
                            id = R.id.llButtons;
                            android.widget.LinearLayout llButtons = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llButtons != null) {
                                // The root must itself be a LinearLayout, or this cast throws
                                // ClassCastException.
                                LinearLayout container = (LinearLayout) rootView;
                                id = R.id.tvSupport;
                                com.jalnoria.eber.driver.components.MyFontTextView tvSupport =
                                        (com.jalnoria.eber.driver.components.MyFontTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvSupport != null) {
                                    id = R.id.tvVehicleRecommendation;
                                    com.jalnoria.eber.driver.components.MyFontTextView tvVehicleRecommendation =
                                            (com.jalnoria.eber.driver.components.MyFontTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvVehicleRecommendation != null) {
                                        id = R.id.tvVehicleRecommendationAux;
                                        android.widget.TextView tvVehicleRecommendationAux =
                                                (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvVehicleRecommendationAux != null) {
                                            id = R.id.tvVehicleReject;
                                            com.jalnoria.eber.driver.components.MyTitleFontTextView tvVehicleReject =
                                                    (com.jalnoria.eber.driver.components.MyTitleFontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvVehicleReject != null) {
                                                // Reached only after all ten lookups have returned
                                                // views.
                                                return new DialogVehicleRejectedBinding(
                                                        (android.widget.LinearLayout) rootView,
                                                        btnClose,
                                                        btnCloseFilled,
                                                        btnSupport,
                                                        ivHeadset,
                                                        ivVehicleRejected,
                                                        llButtons,
                                                        container,
                                                        tvSupport,
                                                        tvVehicleRecommendation,
                                                        tvVehicleRecommendationAux,
                                                        tvVehicleReject);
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
        // getResourceName converts the failing numeric id into its full resource name for the
        // message. Example: if tvSupport is absent, the first six lookups succeed, id holds
        // R.id.tvSupport, and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
