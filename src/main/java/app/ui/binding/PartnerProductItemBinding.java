/*
 * Holds the views of the product item layout as typed fields and carries one product variable for
 * it, while a subclass supplies setProduct and the binding logic. Callers get an instance from
 * either inflate method, which inflates that layout and casts the result, then pass the product
 * with setProduct and read it back with getProduct. The three-argument inflate resolves to the
 * four-argument one with the default binding component, so the two differ only in which component
 * is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.conductores.R;

public abstract class PartnerProductItemBinding extends ViewDataBinding {
    @NonNull
    public final Group quantityGroup;
    @NonNull
    public final Group priceGroup;
    @NonNull
    public final Group discountGroup;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontTextView nameView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontTextView quantityView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontTextView totalView;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView labelView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView valueView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView unitView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView taxView;

    /**
     * Backing value for getProduct; it stays null unless a subclass's setProduct assigns it.
     */
    protected com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment.Product mProduct;

    protected PartnerProductItemBinding(
            Object bindingComponent,
            View root,
            int localFieldId,
            @NonNull Group quantityGroup,
            @NonNull Group priceGroup,
            @NonNull Group discountGroup,
            @NonNull com.jalnoria.eber.driver.components.MyFontTextView nameView,
            @NonNull com.jalnoria.eber.driver.components.MyFontTextView quantityView,
            @NonNull com.jalnoria.eber.driver.components.MyFontTextView totalView,
            @NonNull ImageView productImage,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView labelView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView valueView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView unitView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView taxView) {
        // ViewDataBinding takes localFieldId as the count of observable fields it must track for
        // this binding; each view argument is then stored as passed.
        super(bindingComponent, root, localFieldId);
        this.quantityGroup = quantityGroup;
        this.priceGroup = priceGroup;
        this.discountGroup = discountGroup;
        this.nameView = nameView;
        this.quantityView = quantityView;
        this.totalView = totalView;
        this.productImage = productImage;
        this.labelView = labelView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.taxView = taxView;
    }

    public abstract void setProduct(@Nullable com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment.Product product);

    @Nullable
    public com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment.Product getProduct() {
        return mProduct;
    }

    @NonNull
    public static PartnerProductItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // was set with setDefaultComponent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartnerProductItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the item layout into parent, attaching it only when
        // attachToParent is true, and returns the binding created for that layout; the cast throws
        // ClassCastException if that binding is of another type.
        return (PartnerProductItemBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.item_partner_product,
                parent,
                attachToParent,
                bindingComponent);
    }
}
