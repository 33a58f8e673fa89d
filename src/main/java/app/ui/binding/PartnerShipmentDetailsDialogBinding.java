/*
 * Holds typed references to the views of the shipment details dialog layout, including
 * productItem, a nested product-item binding for the included row. It also declares two variables,
 * a shipment and a partner shipment, whose setters a subclass implements. Both inflate methods
 * create the layout without a parent and without attaching it, so the caller must place getRoot()
 * itself, for example as a dialog's content view. The one-argument inflate forwards to the
 * two-argument one with DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.conductores.R;

public abstract class PartnerShipmentDetailsDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontButton actionButton;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView titleView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView subtitleView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView statusView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView amountView;
    /**
     * Binding of the included product row; its views are reached through this field's own fields
     * rather than through this binding.
     */
    @NonNull
    public final PartnerProductItemBinding productItem;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontTextView noteView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontTextView dateView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView timeView;

    /**
     * Backing values for the two binding variables; both stay null until set, and no getter
     * exposes them here.
     */
    protected com.jalnoria.eber.driver.models.datamodels.Shipment shipment;
    protected com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment partnerShipment;

    protected PartnerShipmentDetailsDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldId,
            @NonNull com.jalnoria.eber.driver.components.MyFontButton actionButton,
            @NonNull ConstraintLayout detailsLayout,
            @NonNull LinearLayout infoLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull View divider,
            @NonNull ImageView iconImage,
            @NonNull ImageView expandIcon,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView titleView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView subtitleView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView statusView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView amountView,
            @NonNull PartnerProductItemBinding productItem,
            @NonNull com.jalnoria.eber.driver.components.MyFontTextView noteView,
            @NonNull com.jalnoria.eber.driver.components.MyFontTextView dateView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView timeView) {
        // ViewDataBinding records the component, root and observable field count before each view
        // reference is stored as passed.
        super(bindingComponent, root, localFieldId);
        this.actionButton = actionButton;
        this.detailsLayout = detailsLayout;
        this.infoLayout = infoLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.iconImage = iconImage;
        this.expandIcon = expandIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.amountView = amountView;
        this.productItem = productItem;
        this.noteView = noteView;
        this.dateView = dateView;
        this.timeView = timeView;
    }

    public abstract void setShipment(@Nullable com.jalnoria.eber.driver.models.datamodels.Shipment shipment);

    public abstract void setPartnerShipment(@Nullable com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment partnerShipment);

    /**
     * Convenience form for callers that have not set a custom binding component.
     */
    @NonNull
    public static PartnerShipmentDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartnerShipmentDetailsDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToParent false means no parent layout params are applied and
        // the root comes back detached; the cast throws ClassCastException if the layout's binding
        // is of another type.
        return (PartnerShipmentDetailsDialogBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.dialog_partner_shipment_details,
                null,
                false,
                bindingComponent);
    }
}
