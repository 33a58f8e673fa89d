/*
 * Declares the data-bound views and four text variables of the confirmation sheet layout, and
 * inflates that layout through the data binding runtime. The static inflate methods return the
 * binding object that inflateInternal builds for R.layout.dialog_sheet_confirm. Callers then push
 * text through the four abstract setters, which store it in the protected fields and schedule a
 * rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.google.android.material.button.MaterialButton;
import com.ridery.conductores.R;

public abstract class DialogSheetConfirmBinding extends ViewDataBinding {

    public final MaterialButton btnPositive;
    public final MaterialButton btnNegative;
    public final ImageView dragHandle;
    public final ImageView ivContent;
    public final ImageView ivIconTop;
    public final MyAppTitleFontTextView tvTitle;
    public final MyFontTextView tvMessage;

    /**
     * These hold the text that the subclass setters write and that its binding pass reads back.
     * They start null, and a null title or message is treated as non-empty, so its view stays
     * visible.
     */
    protected CharSequence titleText;
    protected CharSequence messageText;
    protected CharSequence primaryText;
    protected CharSequence secondaryText;

    protected DialogSheetConfirmBinding(
            Object component,
            View root,
            int unusedId,
            MaterialButton btnPositive,
            MaterialButton btnNegative,
            ImageView dragHandle,
            ImageView ivContent,
            ImageView ivIconTop,
            MyAppTitleFontTextView tvTitle,
            MyFontTextView tvMessage) {
        super(component, root, unusedId);
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        this.dragHandle = dragHandle;
        this.ivContent = ivContent;
        this.ivIconTop = ivIconTop;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

    /**
     * Uses the default component set on DataBindingUtil, so any binding adapters configured there
     * apply.
     */
    public static DialogSheetConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSheetConfirmBinding inflate(
            LayoutInflater inflater,
            Object component) {
        // The parent is null and attach is false, so the root comes back detached with no parent
        // layout params, and the caller must add it to a container itself.
        return (DialogSheetConfirmBinding) inflateInternal(
                inflater,
                R.layout.dialog_sheet_confirm,
                null,
                false,
                component);
    }

    /**
     * Views do not change inside a setter call: the implementation marks a dirty bit and the text
     * reaches the view on the next binding pass.
     */
    public abstract void setTitleText(CharSequence titleText);

    public abstract void setMessageText(CharSequence messageText);

    public abstract void setPrimaryText(CharSequence primaryText);

    public abstract void setSecondaryText(CharSequence secondaryText);
}
