/*
 * Concrete binding for the alert layout. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later takes the bits, clears them under the lock, and writes
 * text and visibility only to the views whose bits are set. The title and message views are hidden
 * when their text is an empty string, while a null value leaves them visible. setVariable routes
 * BR ids to the three setters.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

public class DialogSheetAlertBindingImpl extends DialogSheetAlertBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    // Bits: 0x1 message, 0x2 title, 0x4 button text, 0x8 everything.
    private long dirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Only the two views without expressions are mapped by id, to slots 4 and 5. Slot 0 is the
        // root, and slots 1–3 hold the title, message and button, which gives the count of 6
        // passed to mapBindings.
        viewsWithIds.put(R.id.dragHandle, 4);
        viewsWithIds.put(R.id.ivIconTop, 5);
    }

    public DialogSheetAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private DialogSheetAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyFontButton) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (MyAppTitleFontTextView) bindings[1], (MyFontTextView) bindings[2]);
        // Clears the tags on the bound views and the root after mapping. setRootTag then attaches
        // this binding to the root.
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Sets the 0x8 bit, so the first executeBindings writes every view whatever setters have
        // run.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence message;
        CharSequence title;
        int titleViewVISIBLE;
        boolean messageIsNullOrEmpty, titleIsNullOrEmpty;
        int messageViewVISIBLE;
        String message2;
        String title3;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass sets
            // fresh bits and causes another pass, and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        message = this.mMessage;
        title = this.mTitle;
        CharSequence buttonText = this.mButtonText;
        // 0x9 is the message bit 0x1 or the everything bit 0x8. The visibility below is computed
        // only when one of them is set.
        long dirtyFlagsForMessageView = dirtyFlags & 0x9L;
        if (dirtyFlagsForMessageView != 0L) {
            if (message != null) {
                message2 = message.toString();
            } else {
                message2 = null;
            }
            // An empty string gives true and visibility 8, while null gives false and visibility
            // 0. For example, "" hides the message view, but a null message leaves it showing with
            // no text.
            messageIsNullOrEmpty = (message2 != null && message2.isEmpty());
            if (dirtyFlagsForMessageView != 0L)
                if (messageIsNullOrEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            // 8 is View.GONE and 0 is View.VISIBLE.
            messageViewVISIBLE = messageIsNullOrEmpty ? 8 : 0;
        } else {
            // This fallback is never applied, because the block that sets the view tests the same
            // 0x9 mask.
            messageViewVISIBLE = 0;
        }
        // 0xA is the title bit 0x2 or the everything bit 0x8, and title visibility follows the
        // same rule as message.
        long dirtyFlagForTitleView = dirtyFlags & 0xAL;
        if (dirtyFlagForTitleView != 0L) {
            if (title != null) {
                title3 = title.toString();
            } else {
                title3 = null;
            }
            titleIsNullOrEmpty = (title3 != null && title3.isEmpty());
            if (dirtyFlagForTitleView != 0L)
                if (titleIsNullOrEmpty) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            titleViewVISIBLE = titleIsNullOrEmpty ? 8 : 0;
        } else {
            titleViewVISIBLE = 0;
        }
        // 0xC is the button bit 0x4 or 0x8. For example, after only setTitle the flags are 0x2:
        // 0x2 & 0xC is 0, so the button is skipped; 0x2 & 0xA is 2, so the title is written; 0x2 &
        // 0x9 is 0, so the message is skipped.
        if ((dirtyFlags & 0xCL) != 0L)
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
        if ((dirtyFlags & 0xAL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, message);
            this.messageView.setVisibility(messageViewVISIBLE);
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
            // Assigns rather than ORs, which is enough because 0x8 alone selects every update in
            // executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setButtonText(CharSequence buttonText) {
        this.mButtonText = buttonText;
        synchronized (this) {
            // The bit is set before requestRebind, so the scheduled pass sees it. The field is
            // written before the lock, and executeBindings reads it after taking the flags.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }

    @Override
    public void setMessage(CharSequence message) {
        this.mMessage = message;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller can tell the variable does not belong
        // here. A value that is not a CharSequence throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.buttonText == variableId) {
            setButtonText((CharSequence) variable);
        } else if (BR.message == variableId) {
            setMessage((CharSequence) variable);
        } else if (BR.title == variableId) {
            setTitle((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
