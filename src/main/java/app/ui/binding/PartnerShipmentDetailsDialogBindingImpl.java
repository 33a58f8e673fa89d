/*
 * Binds the partner shipment details dialog and coordinates five child bindings from included
 * layouts: four pin digit rows and one product row. setPartnerShipment and setShipment store their
 * value, set a flag bit and request a rebind. executeBindings then takes and clears the flags
 * under the lock, reads only the data that the set bits affect, writes the note, date and time
 * texts, and on every call hands each child a turn to run its pending bindings. invalidateAll,
 * setLifecycleOwner and hasPendingBindings also reach the children, so the dialog and its included
 * rows are refreshed together.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import com.ridery.conductores.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Shipment;
import com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment;

/**
 * Binding for the partner shipment dialog. Flag bits: 1 is set by onPinDigitChanged, 2 by
 * setPartnerShipment, 4 by setShipment and 8 by invalidateAll() to force a full pass. Bits 16 and
 * 32 are set only inside executeBindings(), to record whether the order id was present or missing.
 */
public class PartnerShipmentDetailsDialogBindingImpl extends PartnerShipmentDetailsDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-one slots in total. Slot 1, the LinearLayout kept as linearRoot, takes the
        // item_partner_product include in slot 10, and slot 3 takes four item_pod_pin_digit
        // includes in slots 6 to 9. mapBindings uses this table to store child bindings in those
        // slots rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(
                1,
                new String[]{"item_partner_product"},
                new int[]{10},
                new int[]{com.ridery.conductores.R.layout.item_partner_product}
        );
        sIncludes.setIncludes(
                3,
                new String[]{
                        "item_pod_pin_digit",
                        "item_pod_pin_digit",
                        "item_pod_pin_digit",
                        "item_pod_pin_digit"
                },
                new int[]{6, 7, 8, 9},
                new int[]{
                        com.ridery.conductores.R.layout.item_pod_pin_digit,
                        com.ridery.conductores.R.layout.item_pod_pin_digit,
                        com.ridery.conductores.R.layout.item_pod_pin_digit,
                        com.ridery.conductores.R.layout.item_pod_pin_digit
                }
        );
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 11 to 20, which the constructor passes to the superclass by
        // position.
        sViewsWithIds.put(com.ridery.conductores.R.id.drag_handle, 11);
        sViewsWithIds.put(com.ridery.conductores.R.id.label_dialog, 12);
        sViewsWithIds.put(com.ridery.conductores.R.id.divider, 13);
        sViewsWithIds.put(com.ridery.conductores.R.id.container_pod, 14);
        sViewsWithIds.put(com.ridery.conductores.R.id.label_pod_pin, 15);
        sViewsWithIds.put(com.ridery.conductores.R.id.icon_pod_pin, 16);
        sViewsWithIds.put(com.ridery.conductores.R.id.label_origin_instructions, 17);
        sViewsWithIds.put(com.ridery.conductores.R.id.label_destination_instructions, 18);
        sViewsWithIds.put(com.ridery.conductores.R.id.button_close, 19);
        sViewsWithIds.put(com.ridery.conductores.R.id.container_tooltip, 20);
    }

    private final FrameLayout frameRoot;
    private final LinearLayout linearRoot;
    /**
     * Child bindings from slots 6 to 9. Each is linked with setContainedBinding and must receive
     * the same invalidation, lifecycle owner and binding passes as this dialog.
     */
    private final PodPinDigitBinding pinDigit1;
    private final PodPinDigitBinding pinDigit2;
    private final PodPinDigitBinding pinDigit3;
    private final PodPinDigitBinding pinDigit4;
    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces this with 8.
     */
    private long dirtyFlags = -1L;

    public PartnerShipmentDetailsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds)
        );
    }

    private PartnerShipmentDetailsDialogBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 is the count of observed local fields; field 0 is the one onFieldChange handles.
        // Slot 10, the included product row, goes to the superclass cast to
        // PartnerProductItemBinding.
        super(
                bindingComponent,
                root,
                1,
                (MyFontButton) bindings[19],
                (ConstraintLayout) bindings[14],
                (LinearLayout) bindings[3],
                (FrameLayout) bindings[20],
                (View) bindings[13],
                (ImageView) bindings[11],
                (ImageView) bindings[16],
                (MyAppTitleFontTextView) bindings[18],
                (MyAppTitleFontTextView) bindings[12],
                (MyAppTitleFontTextView) bindings[17],
                (MyAppTitleFontTextView) bindings[15],
                (PartnerProductItemBinding) bindings[10],
                (MyFontTextView) bindings[5],
                (MyFontTextView) bindings[4],
                (MyAppTitleFontTextView) bindings[2]
        );
        infoLayout.setTag(null);
        setContainedBinding(productItem);
        frameRoot = (FrameLayout) bindings[0];
        frameRoot.setTag(null);
        linearRoot = (LinearLayout) bindings[1];
        linearRoot.setTag(null);
        pinDigit1 = (PodPinDigitBinding) bindings[6];
        setContainedBinding(pinDigit1);
        pinDigit2 = (PodPinDigitBinding) bindings[7];
        setContainedBinding(pinDigit2);
        pinDigit3 = (PodPinDigitBinding) bindings[8];
        setContainedBinding(pinDigit3);
        pinDigit4 = (PodPinDigitBinding) bindings[9];
        setContainedBinding(pinDigit4);
        noteView.setTag(null);
        dateView.setTag(null);
        timeView.setTag(null);
        setRootTag(root);
        // This runs last because invalidateAll() calls into pinDigit1 to pinDigit4 and productItem,
        // which must already be assigned.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Passes the owner to the five child bindings one by one; a child left out here would not
        // receive it from this call.
        super.setLifecycleOwner(owner);
        pinDigit1.setLifecycleOwner(owner);
        pinDigit2.setLifecycleOwner(owner);
        pinDigit3.setLifecycleOwner(owner);
        pinDigit4.setLifecycleOwner(owner);
        productItem.setLifecycleOwner(owner);
    }

    @Override
    public void setPartnerShipment(ApiPartnerShipment partnerShipment) {
        this.partnerShipment = partnerShipment;
        // Flags change under the lock that executeBindings() uses to read and clear them, so a
        // change made during a pass is kept for the next one.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.partnerShipment);
        super.requestRebind();
    }

    @Override
    public void setShipment(Shipment shipment) {
        this.shipment = shipment;
        synchronized (this) {
            // Bit 4 lies inside both the 0xE and 0xC masks, so a new shipment refreshes the note,
            // date and time texts.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.shipment);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first. The children are asked only when those flags
        // are clear, and the first child with pending work ends the check.
        return pinDigit1.hasPendingBindings()
                || pinDigit2.hasPendingBindings()
                || pinDigit3.hasPendingBindings()
                || pinDigit4.hasPendingBindings()
                || productItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is inside both masks read by executeBindings(), so the next pass rebinds every
            // view.
            dirtyFlags = 8L;
        }
        // The children are invalidated as well, so a full pass also fully rebinds the pin digits
        // and the product row.
        pinDigit1.invalidateAll();
        pinDigit2.invalidateAll();
        pinDigit3.invalidateAll();
        pinDigit4.invalidateAll();
        productItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. Its object is cast to PartnerProductItemBinding, so an
        // object of another type would throw ClassCastException.
        if (localFieldId != 0) {
            return false;
        }
        return onPinDigitChanged((PartnerProductItemBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        final ApiPartnerShipment partnerShipment = this.partnerShipment;
        final Shipment shipment = this.shipment;
        // 0xE covers bits 2, 4 and 8, so the order id is read again after setPartnerShipment,
        // setShipment or invalidateAll; bit 1 alone leads to no text work.
        final long partnerDirty = dirty & 0xEL;
        String orderId = null;
        String unique = null;
        String timeText = null;
        String note = null;
        String date = null;
        boolean orderIdMissing = false;
        if (partnerDirty != 0L) {
            if (partnerShipment != null) {
                orderId = partnerShipment.getOrderId();
            }
            // A null partnerShipment counts the same as a null order id.
            orderIdMissing = orderId == null;
            if (partnerDirty != 0L) {
                if (orderIdMissing) {
                    dirty |= 32L;
                } else {
                    dirty |= 16L;
                }
            }
        }
        // 0xC covers only bits 4 and 8, so setPartnerShipment alone leaves noteView and dateView
        // untouched. With a null shipment, note and date stay null and both views are cleared.
        final long shipmentDirty = dirty & 0xCL;
        if (shipmentDirty != 0L && shipment != null) {
            note = shipment.getDestinationInstructions();
            date = shipment.getSourceInstructions();
        }
        // Bit 32 is set above only when the order id is absent, so the unique id is read only when
        // it will be shown.
        final long uniqueDirty = dirty & 0x20L;
        if (uniqueDirty != 0L && shipment != null) {
            unique = shipment.getUniqueId();
        }
        // The shipment's unique id is shown when the partner order id is missing
        if ((dirty & 0xEL) != 0L) {
            // For example, after setPartnerShipment with order id "A7", dirty is 2, bit 16 is set
            // and the text is "#A7". If the order id is null and the shipment's unique id is "U3",
            // bit 32 is set and the text is "#U3".
            timeText = '#' + (orderIdMissing ? unique : orderId);
        }
        if (shipmentDirty != 0L) {
            TextViewBindingAdapter.setText(noteView, note);
            TextViewBindingAdapter.setText(dateView, date);
        }
        if ((dirty & 0xEL) != 0L) {
            TextViewBindingAdapter.setText(timeView, timeText);
        }
        // Child passes run on every call, whatever the flags, so pending work in the pin digits or
        // the product row is done together with this dialog's views.
        ViewDataBinding.executeBindingsOn(pinDigit1);
        ViewDataBinding.executeBindingsOn(pinDigit2);
        ViewDataBinding.executeBindingsOn(pinDigit3);
        ViewDataBinding.executeBindingsOn(pinDigit4);
        ViewDataBinding.executeBindingsOn(productItem);
    }

    private boolean onPinDigitChanged(PartnerProductItemBinding boundItem, int fieldId) {
        // Only field 0 marks the binding dirty, with bit 1. No mask in executeBindings() reads that
        // bit; it keeps hasPendingBindings() returning true until the next pass.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the partnerShipment and shipment ids; any other id returns false. A value
        // of the wrong type throws ClassCastException in the cast.
        if (BR.partnerShipment == variableId) {
            setPartnerShipment((ApiPartnerShipment) variable);
        } else if (BR.shipment == variableId) {
            setShipment((Shipment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
