/*
 * Exposes the divider, label and title views of a profile history item and inflates that layout
 * through the data binding runtime. Unlike the dialog binding, its inflate overloads take a
 * container and attachToParent, so the item is inflated against a parent and gets layout params
 * from that container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

/**
 * Generated binding class for {@code item_profile_history.xml}.
 */
public abstract class ItemProfileHistoryBinding extends ViewDataBinding {

    public final com.google.android.material.divider.MaterialDivider divider;

    public final MyFontTextView label;

    public final MyAppTitleFontTextView title;

    /**
     * The base constructor records obj, root and index. The three view fields are fixed here and
     * never reassigned.
     */
    protected ItemProfileHistoryBinding(Object obj, View root, int index,
                                        com.google.android.material.divider.MaterialDivider divider,
                                        MyFontTextView label, MyAppTitleFontTextView title) {
        super(obj, root, index);
        this.divider = divider;
        this.label = label;
        this.title = title;
    }

    /**
     * Uses the default binding component; the overload with a component supplies another.
     */
    public static ItemProfileHistoryBinding inflate(LayoutInflater inflater,
                                                    ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProfileHistoryBinding inflate(LayoutInflater inflater,
                                                            ViewGroup container, boolean attachToParent, Object component) {
        // When attachToParent is true the inflated item is added to container, and the returned
        // binding still refers to the item's own views.
        return (ItemProfileHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_history, container, attachToParent, component);
    }
}
