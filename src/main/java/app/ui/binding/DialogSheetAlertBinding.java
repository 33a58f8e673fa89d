/*
 * Declares the abstract data-binding type for the dialog_sheet_alert layout. It holds final
 * references to five views and stores three text properties; subclasses fill these through the
 * abstract setters, and the getters return them. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with no parent and no attach, using the default binding
 * component unless one is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

public abstract class DialogSheetAlertBinding extends ViewDataBinding {
    public final MyFontButton actionButton;
    public final ImageView dragHandle;
    public final ImageView iconTop;

    public final MyAppTitleFontTextView titleView;
    public final MyFontTextView messageView;

    /**
     * These fields hold the last values given to the setters, and the getters return them
     * unchanged, so they stay null until set. Subclasses read them when the bindings run.
     */
    protected CharSequence mButtonText;
    protected CharSequence mMessage;
    protected CharSequence mTitle;

    protected DialogSheetAlertBinding(Object bindingComponent, View root, int localFieldCount, MyFontButton actionButton, ImageView dragHandle, ImageView iconTop, MyAppTitleFontTextView titleView, MyFontTextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.dragHandle = dragHandle;
        this.iconTop = iconTop;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public static DialogSheetAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSheetAlertBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and false mean the inflated root is not attached anywhere, so the caller
        // must add it to a window or container. The cast needs the layout to produce a subclass of
        // this type.
        return (DialogSheetAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sheet_alert, null, false, bindingComponent);
    }

    public abstract void setButtonText(CharSequence buttonText);

    public CharSequence getButtonText() {
        return mButtonText;
    }

    public abstract void setMessage(CharSequence message);

    public CharSequence getMessage() {
        return mMessage;
    }

    public abstract void setTitle(CharSequence title);

    public CharSequence getTitle() {
        return mTitle;
    }
}
