/*
 * Fills the profile picture binding's view fields by mapping the inflated tree into a nine-slot
 * array. Index 0 is the root LinearLayout, and the static table sends each view id to slots 1–8.
 * The layout has no variables, so the dirty-flag bookkeeping only records whether a rebind was
 * requested: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.ridery.conductores.R;

public class DialogProfilePictureBindingImpl extends DialogProfilePictureBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout layoutRoot;

    /**
     * Starts at -1 so a fresh binding counts as pending until its first executeBindings run. After
     * that only 1 (invalidated) and 0 (clean) occur.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the private constructor casts. For example,
        // iv_image lands in slot 1 and becomes ivImage.
        viewsWithIds.put(R.id.iv_image, 1);
        viewsWithIds.put(R.id.tv_text_title, 2);
        viewsWithIds.put(R.id.tv_text_subtitle, 3);
        viewsWithIds.put(R.id.tv_text_line_1, 4);
        viewsWithIds.put(R.id.tv_text_line_2, 5);
        viewsWithIds.put(R.id.tv_text_line_3, 6);
        viewsWithIds.put(R.id.btn_gallery, 7);
        viewsWithIds.put(R.id.btn_take_photo, 8);
    }

    public DialogProfilePictureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine is the slot count: the root plus the eight id-mapped views. includedLayouts is null
        // because the layout includes nothing.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private DialogProfilePictureBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Title and subtitle come from slots 2 and 3 but are passed last, matching the superclass
        // parameter order rather than slot order.
        super(bindingComponent, root, 0, (MyFontButton) bindings[7], (MyFontButton) bindings[8], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (MyAppTitleFontTextView) bindings[3], (MyAppTitleFontTextView) bindings[2]);
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the root's mapping tag now that it has been found. setRootTag then stores this
        // binding on the root so it can be looked up from that view.
        this.layoutRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to views, so running bindings only marks the binding
            // clean.
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
