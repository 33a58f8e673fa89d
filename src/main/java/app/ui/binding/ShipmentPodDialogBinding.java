/*
 * Fills the partner shipment details dialog from two variables, a partner shipment and a shipment,
 * and hosts four nested PIN digit bindings included in the info layout. Setting either variable
 * raises its bit in dirtyFlags and requests a rebind. executeBindings then writes the destination
 * and source instructions plus an order label. The label is built from the partner shipment's
 * order id, or from the shipment's unique id when that order id is null. executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner each also forward to the four digit
 * bindings, so they refresh together with this one.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Shipment;
import com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment;
import com.ridery.conductores.R;

public class ShipmentPodDialogBinding extends DialogPartnerShipmentDetailsExtendedBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * These are the bindings for the four included digit layouts, from slots 5–8. They are created
     * during mapping and registered as contained bindings in the constructor.
     */
    private final PodPinDigitBinding pinDigit1;
    private final PodPinDigitBinding pinDigit2;
    private final PodPinDigitBinding pinDigit3;
    private final PodPinDigitBinding pinDigit4;

    /**
     * Bits: 1 means partner shipment set, 2 means shipment set, 4 means invalidateAll, and -1
     * starts with all of them raised. executeBindings also adds 8 or 16 to its local copy to
     * choose the order label's source.
     */
    private long dirtyFlags = -1L;

    static {
        // 21 slots: 0 is the root CoordinatorLayout, 1–4 are views located by layout tag, 5–8 are
        // the included digits, and 9–20 are views known only by id.
        includedLayouts = new IncludedLayouts(21);
        // The four includes sit inside the view at slot 2 and fill slots 5–8 in order, each using
        // the pin digit layout.
        includedLayouts.setIncludes(
                2,
                new String[] { "item_pod_pin_digit", "item_pod_pin_digit", "item_pod_pin_digit", "item_pod_pin_digit" },
                new int[] { 5, 6, 7, 8 },
                new int[] { R.layout.item_pod_pin_digit, R.layout.item_pod_pin_digit,
                        R.layout.item_pod_pin_digit, R.layout.item_pod_pin_digit });

        // Each slot here must match the cast in the private constructor. For example, button_close
        // at 20 is cast to MyFontButton.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drag_handle, 9);
        viewsWithIds.put(R.id.label_dialog, 10);
        viewsWithIds.put(R.id.divider, 11);
        viewsWithIds.put(R.id.container_pod, 12);
        viewsWithIds.put(R.id.label_pod_pin, 13);
        viewsWithIds.put(R.id.icon_pod_pin, 14);
        viewsWithIds.put(R.id.label_origin_instructions, 15);
        viewsWithIds.put(R.id.label_destination_instructions, 16);
        viewsWithIds.put(R.id.list_products, 17);
        viewsWithIds.put(R.id.container_tooltip, 18);
        viewsWithIds.put(R.id.container_buttons, 19);
        viewsWithIds.put(R.id.button_close, 20);
    }

    public ShipmentPodDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }

    private ShipmentPodDialogBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Views are passed in the superclass's parameter order, which differs from slot order;
        // slot 20 comes first, for example.
        super(bindingComponent, root, 0, (MyFontButton) bindings[20], (ConstraintLayout) bindings[19], (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[12], (LinearLayout) bindings[2], (FrameLayout) bindings[18], (View) bindings[11], (ImageView) bindings[9], (ImageView) bindings[14], (MyAppTitleFontTextView) bindings[16], (MyAppTitleFontTextView) bindings[10], (MyAppTitleFontTextView) bindings[15], (MyAppTitleFontTextView) bindings[13], (RecyclerView) bindings[17], (MyFontTextView) bindings[4], (MyFontTextView) bindings[3], (MyAppTitleFontTextView) bindings[1]);
        // Clears mapping tags on the views that were located by tag.
        this.coordinatorLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.pinDigit1 = (PodPinDigitBinding) bindings[5];
        // setContainedBinding registers each digit binding as a child of this one. All four fields
        // must be assigned before invalidateAll below, which calls into them.
        this.setContainedBinding(this.pinDigit1);
        this.pinDigit2 = (PodPinDigitBinding) bindings[6];
        this.setContainedBinding(this.pinDigit2);
        this.pinDigit3 = (PodPinDigitBinding) bindings[7];
        this.setContainedBinding(this.pinDigit3);
        this.pinDigit4 = (PodPinDigitBinding) bindings[8];
        this.setContainedBinding(this.pinDigit4);
        this.noteView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each digit binding so the nested bindings share this binding's
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.pinDigit1.setLifecycleOwner(lifecycleOwner);
        this.pinDigit2.setLifecycleOwner(lifecycleOwner);
        this.pinDigit3.setLifecycleOwner(lifecycleOwner);
        this.pinDigit4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPartnerShipment(ApiPartnerShipment partnerShipment) {
        this.partnerShipment = partnerShipment;
        synchronized (this) {
            // Bit 1 affects only the order label, since the label reads the partner shipment's
            // order id.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.partnerShipment);
        super.requestRebind();
    }

    @Override
    public void setShipment(Shipment shipment) {
        this.shipment = shipment;
        synchronized (this) {
            // Bit 2 affects the instructions and, through the unique id fallback, the order label.
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.shipment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so setters called during the pass raise new bits
            // for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ApiPartnerShipment partnerShipment = this.partnerShipment;
        Shipment shipment = this.shipment;

        String orderIdRaw = null;
        boolean orderIdIsEmpty = false;
        // Mask 7 matches any variable change or invalidation. Only a null order id counts as
        // missing: with no partner shipment, orderIdRaw stays null and bit 16 is added.
        if ((dirtyFlags & 7) != 0) {
            if (partnerShipment != null) {
                orderIdRaw = partnerShipment.getOrderId();
            }
            orderIdIsEmpty = orderIdRaw == null;
            // Flag 16 means the order id is missing and the shipment's unique id is shown instead
            if (orderIdIsEmpty) {
                dirtyFlags |= 16;
            } else {
                dirtyFlags |= 8;
            }
        }

        String destinationInstructions = null;
        String sourceInstructions = null;
        // Mask 6 means the instructions change only with the shipment or on invalidation. A
        // partner shipment change alone (flags 1) skips this and leaves both text views untouched.
        if ((dirtyFlags & 6) != 0) {
            if (shipment != null) {
                destinationInstructions = shipment.getDestinationInstructions();
                sourceInstructions = shipment.getSourceInstructions();
            }
        }

        String uniqueId = null;
        // Bit 16 is set only above, so the unique id is read just when the label needs it as the
        // fallback.
        if ((dirtyFlags & 16) != 0) {
            if (shipment != null) {
                uniqueId = shipment.getUniqueId();
            }
        }

        String orderLabel = null;
        if ((dirtyFlags & 7) != 0) {
            // For example, order id "A12" gives "#A12", and a null order id with unique id "U9"
            // gives "#U9".
            orderLabel = "#" + (orderIdIsEmpty ? uniqueId : orderIdRaw);
        }
        if ((dirtyFlags & 6) != 0) {
            // noteView receives the destination instructions and dateView the source instructions.
            TextViewBindingAdapter.setText(this.noteView, destinationInstructions);
            TextViewBindingAdapter.setText(this.dateView, sourceInstructions);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.timeView, orderLabel);
        }

        // Runs any pending bindings of the four digit bindings after this binding's own views are
        // written.
        executeBindingsOn(this.pinDigit1);
        executeBindingsOn(this.pinDigit2);
        executeBindingsOn(this.pinDigit3);
        executeBindingsOn(this.pinDigit4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any digit binding counts as pending for the whole dialog.
        if (this.pinDigit1.hasPendingBindings()) {
            return true;
        }
        if (this.pinDigit2.hasPendingBindings()) {
            return true;
        }
        if (this.pinDigit3.hasPendingBindings()) {
            return true;
        }
        if (this.pinDigit4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing, because bit 4 alone passes both mask 7 and mask 6, so
            // every text view is rewritten.
            this.dirtyFlags = 4;
        }
        // Invalidates the nested digits too, so the next pass rewrites their text as well.
        this.pinDigit1.invalidateAll();
        this.pinDigit2.invalidateAll();
        this.pinDigit3.invalidateAll();
        this.pinDigit4.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the two known ids and returns false for any other. A value of the wrong type
        // throws ClassCastException.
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
