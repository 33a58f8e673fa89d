/*
 * Declares the abstract data-binding type for the item_stop_from row layout. It exposes four child
 * views and keeps the stop view model given to setViewModel for a generated subclass to bind. The
 * inflate overloads forward to ViewDataBinding.inflateInternal, using the default component unless
 * one is passed; attachToParent decides whether the root is added to parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.destination.DestinationStopViewModel;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

/**
 * Data-binding base for the stop row layout. The generated subclass implements setViewModel.
 */
public abstract class ItemStopFromBinding extends ViewDataBinding {
    public final MyFontTextView titleText;
    public final ImageView stopIcon;
    public final TextView indexText;
    public final MyFontTextView addressText;

    /**
     * Holds the last value passed to setViewModel. Subclasses read it when bindings run.
     */
    protected DestinationStopViewModel stop;

    /**
     * The superclass takes localFieldCount as is, and the four views must already be resolved by
     * the caller.
     */
    protected ItemStopFromBinding(Object bindingComponent, View root, int localFieldCount, MyFontTextView titleText, ImageView stopIcon, TextView indexText, MyFontTextView addressText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.stopIcon = stopIcon;
        this.indexText = indexText;
        this.addressText = addressText;
    }

    public static ItemStopFromBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStopFromBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast needs the layout to produce a subclass of this type. Passing the parent lets
        // the root take its layout params even when attachToParent is false.
        return (ItemStopFromBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_stop_from, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(DestinationStopViewModel viewModel);
}
