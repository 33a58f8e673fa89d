/*
 * Declares the data-bound views and the view model variable of the middle-stop row layout, and
 * inflates that layout through the data binding runtime. inflate returns the binding object built
 * for R.layout.item_stop_middle, and a concrete subclass supplies setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

import app.destination.DestinationStopViewModel;

public abstract class ItemStopMiddleBinding extends ViewDataBinding {

    public final MyFontTextView tvStopName;
    public final ImageView ivStopIcon;
    public final TextView tvStopAddress;
    public final TextView tvStopTime;
    public final MyFontTextView tvStopNote;

    /**
     * Starts null. The generated subclass reads this field during its binding pass.
     */
    protected DestinationStopViewModel viewModel;

    protected ItemStopMiddleBinding(
            Object component,
            View root,
            int unusedId,
            MyFontTextView tvStopName,
            ImageView ivStopIcon,
            TextView tvStopAddress,
            TextView tvStopTime,
            MyFontTextView tvStopNote) {
        super(component, root, unusedId);
        this.tvStopName = tvStopName;
        this.ivStopIcon = ivStopIcon;
        this.tvStopAddress = tvStopAddress;
        this.tvStopTime = tvStopTime;
        this.tvStopNote = tvStopNote;
    }

    public static ItemStopMiddleBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Uses the default component. parent supplies the layout params, and when attachToParent
        // is true the root is also added to parent, as with LayoutInflater.inflate.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStopMiddleBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        return (ItemStopMiddleBinding) inflateInternal(
                inflater,
                R.layout.item_stop_middle,
                parent,
                attachToParent,
                component);
    }

    public abstract void setViewModel(DestinationStopViewModel viewModel);
}
