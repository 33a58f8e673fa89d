/*
 * Declares the data binding for the extended partner shipment details dialog. It holds seventeen
 * public view references, set once by a subclass constructor, and two protected data fields,
 * partnerShipment and shipment, next to the abstract setters that subclasses implement. Callers
 * create an instance through inflate, which inflates the dialog_partner_shipment_details_extended
 * layout without a parent and casts the result, then supply data through setPartnerShipment and
 * setShipment.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Shipment;
import com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment;
import com.ridery.conductores.R;

public abstract class DialogPartnerShipmentDetailsExtendedBinding extends ViewDataBinding {

    public final MyFontButton actionButton;

    public final ConstraintLayout detailsLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout rootLayout;

    public final LinearLayout infoLayout;

    public final FrameLayout frameContainer;

    public final View divider;

    public final ImageView iconImage;

    public final ImageView expandIcon;

    public final MyAppTitleFontTextView titleView;

    public final MyAppTitleFontTextView subtitleView;

    public final MyAppTitleFontTextView statusView;

    public final MyAppTitleFontTextView amountView;

    public final RecyclerView productList;

    public final MyFontTextView noteView;

    public final MyFontTextView dateView;

    public final MyAppTitleFontTextView timeView;

    /**
     * Protected so a subclass can read it while binding; nothing in this class assigns it.
     */
    protected ApiPartnerShipment partnerShipment;

    protected Shipment shipment;

    protected DialogPartnerShipmentDetailsExtendedBinding(
            Object dataBindingComponent,
            View root,
            int localFieldCount,
            MyFontButton actionButton,
            ConstraintLayout detailsLayout,
            CoordinatorLayout coordinatorLayout,
            ConstraintLayout rootLayout,
            LinearLayout infoLayout,
            FrameLayout frameContainer,
            View divider,
            ImageView iconImage,
            ImageView expandIcon,
            MyAppTitleFontTextView titleView,
            MyAppTitleFontTextView subtitleView,
            MyAppTitleFontTextView statusView,
            MyAppTitleFontTextView amountView,
            RecyclerView productList,
            MyFontTextView noteView,
            MyFontTextView dateView,
            MyAppTitleFontTextView timeView
    ) {
        // localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks; each view argument is then stored unchanged in its public final field.
        super(dataBindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.detailsLayout = detailsLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = rootLayout;
        this.infoLayout = infoLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.iconImage = iconImage;
        this.expandIcon = expandIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.amountView = amountView;
        this.productList = productList;
        this.noteView = noteView;
        this.dateView = dateView;
        this.timeView = timeView;
    }

    /**
     * Implemented by subclasses; this class holds no logic for applying either value to the views.
     */
    public abstract void setPartnerShipment(ApiPartnerShipment partnerShipment);

    public abstract void setShipment(Shipment shipment);

    public static DialogPartnerShipmentDetailsExtendedBinding inflate(
            LayoutInflater inflater
    ) {
        // Always goes through inflate(inflater, component), with the component from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both overloads end here, so any change to how the layout is inflated belongs in this method.
     */
    @Deprecated
    public static DialogPartnerShipmentDetailsExtendedBinding inflate(
            LayoutInflater inflater,
            Object dataBindingComponent
    ) {
        // With a null parent and attachToParent false, the root view comes back detached and the
        // caller must add it to a container itself. The cast throws ClassCastException if the
        // layout's generated binding is neither this type nor a subclass.
        return (DialogPartnerShipmentDetailsExtendedBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.dialog_partner_shipment_details_extended,
                null,
                false,
                dataBindingComponent
        );
    }
}
