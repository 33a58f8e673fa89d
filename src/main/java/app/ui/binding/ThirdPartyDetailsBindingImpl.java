/*
 * Implements the third-party details binding with dirty bits: each setter stores its value, marks
 * a bit and asks for a rebind, and executeBindings later reads and clears the bits and updates
 * only the views whose inputs changed. The text goes straight into the value view, while the
 * Boolean flag picks one of two string resources that are parsed as HTML for the detail view.
 * Construction maps the layout's views into an array, clears their binding tags and marks
 * everything dirty so the first pass fills both views.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ThirdPartyDetailsBindingImpl extends ThirdPartyDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout containerLayout;

    /**
     * Bit 0x1 means text changed, 0x2 means thirdParty changed and 0x4 means a full refresh; the
     * -1 start is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        // The title view is found by id and placed in slot 3 of the four-slot bindings array;
        // slots 0 to 2 hold the container, value and detail views located by tag.
        sViewsWithIds.put(R.id.tvThirdPartyTitle, 3);
    }

    public ThirdPartyDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, NO_INCLUDES, sViewsWithIds));
    }

    private ThirdPartyDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (MyFontTextView) bindings[2],
                (MyAppTitleFontTextView) bindings[3],
                (MyFontTextView) bindings[1]
        );
        containerLayout = (ConstraintLayout) bindings[0];
        // Removes the binding tags that were used to locate these views during mapping.
        containerLayout.setTag(null);
        detailView.setTag(null);
        valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // No observable objects are tracked, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public void setText(@Nullable String textValue) {
        text = textValue;
        // Synchronized because executeBindings reads and clears the flags under the same lock.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setThirdParty(@Nullable Boolean isThirdParty) {
        thirdParty = isThirdParty;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.thirdParty);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        String loadedText = text;
        Boolean loadedThirdParty = thirdParty;

        boolean isThirdPartyTrip = false;
        Spanned detailValue = null;

        // Mask 6 covers thirdParty (0x2) and a full refresh (0x4); mask 5 below covers text (0x1)
        // and a full refresh.
        if ((localDirtyFlags & 6L) != 0) {
            // safeUnbox turns a null flag into false, so an unset thirdParty shows the direct-user
            // string.
            isThirdPartyTrip = ViewDataBinding.safeUnbox(loadedThirdParty);
            if ((localDirtyFlags & 6L) != 0) {
                localDirtyFlags |= isThirdPartyTrip ? 16L : 8L;
            }
            Resources resources = isThirdPartyTrip
                    ? detailView.getResources()
                    : detailView.getResources();
            detailValue = Html.fromHtml(isThirdPartyTrip
                    ? resources.getString(R.string.text_third_party_detail_direct_third_party)
                    : resources.getString(R.string.text_third_party_detail_direct_user), 0);
        }

        if ((localDirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(detailView, detailValue);
        }
        if ((localDirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(valueView, loadedText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id this layout does not declare; a value of the wrong
        // type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.text == variableId) {
            setText((String) variable);
        } else if (BR.thirdParty == variableId) {
            setThirdParty((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
