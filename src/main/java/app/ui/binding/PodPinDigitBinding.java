package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.conductores.R;

/**
 * Generated binding class for {@code item_pod_pin_digit.xml}.
 * Provides access to the {@link #digit} variable declared in that layout.
 */
public abstract class PodPinDigitBinding extends ViewDataBinding {

    /**
     * Holds the last value passed to setDigit, which the implementation reads when binding.
     */
    protected String digit;

    protected PodPinDigitBinding(Object obj, View root, int index) {
        super(obj, root, index);
    }

    public abstract void setDigit(String digit);

    /**
     * Uses the default binding component; the overload with a component supplies another.
     */
    public static PodPinDigitBinding inflate(LayoutInflater inflater,
                                             ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PodPinDigitBinding inflate(LayoutInflater inflater,
                                                     ViewGroup container, boolean attachToParent, Object component) {
        // The cast holds only while the binding class for this layout extends PodPinDigitBinding.
        return (PodPinDigitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pod_pin_digit, container, attachToParent, component);
    }
}
