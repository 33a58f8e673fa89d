/*
 * Binds a layout that has no variables. The constructor maps the root and three child views by id
 * and hands the children to the ItemProfileHistoryBinding superclass. It then tags the root and
 * calls invalidateAll, which sets the dirty flag and requests a rebind. The only state is that
 * flag: hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.google.android.material.divider.MaterialDivider;
import com.ridery.conductores.R;

public class DateStatusBindingImpl extends ItemProfileHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, so the
     * three ids here plus the root give the count of 4 passed in the public constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports pending work from
     * construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds.put(R.id.tv_text_status, 1);
        viewsWithIds.put(R.id.tv_text_date, 2);
        viewsWithIds.put(R.id.divider_1, 3);
    }

    public DateStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private DateStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the static block: 3 is divider_1, 2 is tv_text_date and 1 is
        // tv_text_status. A view of another class at any of these ids throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (MaterialDivider) bindings[3], (MyFontTextView) bindings[2], (MyAppTitleFontTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so running the bindings only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
