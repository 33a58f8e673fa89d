/*
 * Declares the data-binding base for item_stop_to, holding its five child views and the row's
 * DestinationStopViewModel. inflate goes through ViewDataBinding.inflateInternal, which builds the
 * concrete binding for that layout, and callers then hand it a view model through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

import app.destination.DestinationStopViewModel;

/**
 * Data-binding base for the destination row layout (item_stop_to). The generated subclass
 * implements setViewModel.
 */
public abstract class DestinationItemBinding extends ViewDataBinding {
    @NonNull
    public final MyFontTextView titleText;
    @NonNull
    public final ImageView dotsIv;
    @NonNull
    public final ImageView markerImage;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final MyFontTextView subtitleText;

    /**
     * Holds the last value passed to setViewModel. Subclasses read it when bindings run.
     */
    protected DestinationStopViewModel viewModel;

    protected DestinationItemBinding(Object bindingComponent, View root, int localFieldCount,
            MyFontTextView titleText, ImageView dotsIv, ImageView markerImage, TextView badgeText,
            MyFontTextView subtitleText) {
        // localFieldCount tells the base class how many observable fields the subclass registers,
        // sizing its listener slots.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.dotsIv = dotsIv;
        this.markerImage = markerImage;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable DestinationStopViewModel viewModel);

    @NonNull
    public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the application-wide default binding component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only if the binding inflateInternal creates for item_stop_to is a
        // subclass of this class; with attachToParent true the inflated row is added to parent.
        return (DestinationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_stop_to, parent, attachToParent, bindingComponent);
    }
}
