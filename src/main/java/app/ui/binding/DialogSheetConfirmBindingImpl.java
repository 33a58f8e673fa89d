/*
 * Binds four text values of the confirmation sheet to its two buttons, its title and its message,
 * and hides the title or message view when its text is zero-length. Each setter stores the value,
 * ORs its dirty bit under the instance lock and calls requestRebind. The runtime later calls
 * executeBindings, which takes and clears the flags in one locked step and updates only the views
 * whose mask overlaps them. setVariable routes the generated BR ids to the same setters, and
 * invalidateAll forces every view to refresh.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.google.android.material.button.MaterialButton;
import com.ridery.conductores.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits are 1 primary, 2 message, 4 secondary, 8 title and 16 full rebind from
 * invalidateAll(). Bits 32/64 and 128/256 record which branch of the empty check the message and
 * the title took.
 */
public class DialogSheetConfirmBindingImpl extends DialogSheetConfirmBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root LinearLayout, kept so that its mapping tag can be cleared.
     */
    private final LinearLayout mRoot;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. The
     * constructor's invalidateAll then narrows the flags to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The drag handle and the two images carry no binding expressions, so they are found by id
        // into slots 5 to 7 rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragHandle, 5);
        sViewsWithIds.put(R.id.ivIconTop, 6);
        sViewsWithIds.put(R.id.ivContent, 7);
    }

    public DialogSheetConfirmBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array. Slot 0 holds the root,
        // slots 1 to 4 hold the tagged title, message, negative button and positive button, and
        // slots 5 to 7 hold the id-mapped images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogSheetConfirmBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] localFields) {
        super(bindingComponent, root, 0, (MaterialButton) localFields[4],
                (MaterialButton) localFields[3], (ImageView) localFields[5],
                (ImageView) localFields[7], (ImageView) localFields[6],
                (MyAppTitleFontTextView) localFields[1],
                (MyFontTextView) localFields[2]);
        this.mDirtyFlags = -1L;
        // Clears the placeholder tags that the layout used for mapping. setRootTag then records
        // this binding on the root view so it can be looked up from that view.
        this.btnPositive.setTag((Object) null);
        this.btnNegative.setTag((Object) null);
        this.mRoot = (LinearLayout) localFields[0];
        this.mRoot.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvMessage.setTag((Object) null);
        this.setRootTag(root);
        // Queues the first pass, so all four views receive their initial null text.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 16 rather than merging. Every mask in
            // executeBindings() includes 16, so the next pass rewrites all four views.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is never anything to react to here.
        return false;
    }

    @Override
    public void setPrimaryText(CharSequence primaryText) {
        this.primaryText = primaryText;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.primaryText);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(CharSequence secondaryText) {
        this.secondaryText = secondaryText;

        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.secondaryText);
        super.requestRebind();
    }

    @Override
    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;

        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;

        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing the flags under the lock means a setter that runs during
        // this pass sets fresh bits and triggers another pass, so its change is not lost.
        long dirtyFlags = 0L;
        CharSequence primaryText;
        CharSequence messageText;
        CharSequence secondaryText;
        CharSequence titleText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        primaryText = this.primaryText;
        messageText = this.messageText;
        secondaryText = this.secondaryText;
        titleText = this.titleText;
        // Mask 18 is the message bit 2 plus the full-rebind bit 16. The same scheme gives the
        // title 24 (8 + 16), the positive button 17 (1 + 16) and the negative button 20 (4 + 16).
        long bits = dirtyFlags & 18L;
        boolean messageEmpty = false;
        int messageVisibility = 0;
        String textToInternalAux0 = null;
        int titleVisibility = 0;

        if (bits != 0L) {
            String textToCheckMessage = null;
            // A null message produces no string, so messageEmpty stays false and the view remains
            // VISIBLE with no text. Only a zero-length value leads to GONE.
            if (messageText != null)
                textToCheckMessage = messageText.toString();

            if (textToCheckMessage != null)
                messageEmpty = textToCheckMessage.isEmpty();

            if (bits != 0L) {
                dirtyFlags |= messageEmpty ? 64L : 32L;
            }

            // Example: setMessageText("Ok") sets bit 2, "Ok" is not empty, and the view becomes
            // VISIBLE. A zero-length CharSequence instead makes isEmpty true, and the view becomes
            // GONE.
            messageVisibility = messageEmpty ? View.GONE : View.VISIBLE;
        }

        long titleBits = dirtyFlags & 24L;
        boolean titleEmpty = false;

        if (titleBits != 0L) {
            if (titleText != null)
                textToInternalAux0 = titleText.toString();

            if (textToInternalAux0 != null)
                titleEmpty = textToInternalAux0.isEmpty();

            if (titleBits != 0L) {
                dirtyFlags |= titleEmpty ? 256L : 128L;
            }

            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        }

        if ((17L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.btnPositive, primaryText);
        }

        if ((20L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.btnNegative, secondaryText);
        }

        // Text and visibility are written under one mask, so a title change always updates both in
        // the same pass.
        if ((24L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
            this.tvTitle.setVisibility(titleVisibility);
        }

        if ((18L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvMessage, messageText);
            this.tvMessage.setVisibility(messageVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout. The message and title are matched on the BR ids message and title, not on
        // names that mirror the setters.
        if (BR.primaryText == variableId) {
            setPrimaryText((CharSequence) variable);
        } else if (BR.secondaryText == variableId) {
            setSecondaryText((CharSequence) variable);
        } else if (BR.message == variableId) {
            setMessageText((CharSequence) variable);
        } else if (BR.title == variableId) {
            setTitleText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
