/*
 * Shows one PIN digit. The layout's root is a single title-font text view, and the digit string
 * set on the binding is copied into it on the next binding pass. setDigit and setVariable record a
 * change in dirtyFlags and request a rebind. executeBindings copies the digit when bit 1 (digit
 * set) or bit 2 (invalidateAll) is pending, and hasPendingBindings reports any unsent change.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;

public class PodPinDigitBindingImpl extends PodPinDigitBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final MyAppTitleFontTextView tvDigit;

    /**
     * -1 raises every bit, so the first pass always writes the current digit, null included.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Both tables are null because the root view is the only mapped view and nothing is
        // included.
        viewsWithIds = null;
    }

    public PodPinDigitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root text view at index 0.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private PodPinDigitBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDigit = (MyAppTitleFontTextView) bindings[0];
        // Clears the root text view's mapping tag. setRootTag then ties this binding to root.
        this.tvDigit.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDigit(String digit) {
        // Bit 1 marks the digit as changed. notifyPropertyChanged tells observers of BR.digit, and
        // requestRebind schedules executeBindings.
        this.digit = digit;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.digit);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setDigit arriving during the pass
            // raises a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String digit = this.digit;

        // Mask 3 covers bit 1 from setDigit and bit 2 from invalidateAll. After construction the
        // flags are 2; a setDigit then makes them 3, and 3 & 3 is nonzero, so the text is written.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvDigit, digit);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 2, because bit 2 alone already forces the text to be
            // rewritten.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.digit is accepted and any other id returns false. A non-String value throws
        // ClassCastException.
        if (BR.digit == variableId) {
            setDigit((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
