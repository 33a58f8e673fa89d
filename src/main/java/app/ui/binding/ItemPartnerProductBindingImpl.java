/*
 * Fills one partner product row from an ApiPartnerShipment.Product. setProduct stores the product,
 * marks it dirty and requests a rebind. executeBindings later takes and clears the flags under the
 * object's lock, reads each product field once, works out texts and visibilities, and writes them
 * to the views only when a bit in mask 0x3 is set. A null product binds null hall, name and price
 * texts and hides all three groups. No observable fields are tracked, so the row changes only
 * through setProduct or invalidateAll.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import com.ridery.conductores.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.media.ImageLoader;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment;
import com.ridery.conductores.R;

/**
 * Binding for one partner product row. Flag bits: 1 is set by setProduct and 2 by invalidateAll()
 * for a full pass. Both are in mask 0x3, which gates every view update. Bits from 0x4 up are set
 * only inside executeBindings().
 */
public class ItemPartnerProductBindingImpl extends PartnerProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of label_hall, label_qty and label_price to slots 9, 10 and 11 of the
     * twelve-slot array that mapBindings fills; the constructor reads those slots for the three
     * label views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_hall, 9);
        sViewsWithIds.put(R.id.label_qty, 10);
        sViewsWithIds.put(R.id.label_price, 11);
    }
    private final ConstraintLayout rootLayout;

    public ItemPartnerProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemPartnerProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (Group) bindings[3]
            , (Group) bindings[7]
            , (Group) bindings[5]
            , (MyFontTextView) bindings[9]
            , (MyFontTextView) bindings[11]
            , (MyFontTextView) bindings[10]
            , (ImageView) bindings[1]
            , (MyAppTitleFontTextView) bindings[4]
            , (MyAppTitleFontTextView) bindings[2]
            , (MyAppTitleFontTextView) bindings[8]
            , (MyAppTitleFontTextView) bindings[6]
            );
        this.quantityGroup.setTag(null);
        this.priceGroup.setTag(null);
        this.discountGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productImage.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        this.taxView.setTag(null);
        // Tags the root with this binding; invalidateAll then marks the row for a full first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setProduct(ApiPartnerShipment.Product product) {
        this.mProduct = product;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls before the pass runs lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setProduct call made during
        // this pass sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApiPartnerShipment.Product product = this.mProduct;
        // Bit 1 from setProduct or bit 2 from invalidateAll is needed for any work; with neither
        // set, the locals keep their defaults and no view is touched.
        long productDirty = dirtyFlags & 0x3L;
        String productImageUrl = null;
        String productHall;
        String productName;
        String productFormattedPrice;
        String quantityText;
        int hallVisibility = 0;
        int quantityVisibility;
        int priceVisibility;
        int nameVisibility;

        if (productDirty != 0) {
            double quantity;
            boolean hasHall;
            String formattedQuantity;
            int quantityForPlurals;
            double price;
            // A null product leaves quantity and price at 0.0, hasHall false and the image URL
            // null, so the checks below hide every group.
            if (product != null) {
                productImageUrl = product.getImageUrl();
                quantity = product.getQuantity();
                hasHall = product.getHasHall();
                formattedQuantity = product.getFormattedQuantity();
                productHall = product.getHall();
                quantityForPlurals = product.getQuantityForPlurals();
                productName = product.getName();
                productFormattedPrice = product.getFormattedPrice();
                price = product.getPrice();
            } else {
                formattedQuantity = null;
                productHall = null;
                productName = null;
                productFormattedPrice = null;
                quantityForPlurals = 0;
                hasHall = false;
                quantity = 0.0;
                price = 0.0;
            }

            if (productDirty != 0) {
                if (hasHall) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            boolean noQuantity = quantity == 0.0;
            hallVisibility = hasHall ? View.VISIBLE : View.GONE;
            // Picks the plural form of text_partner_quantity by quantityForPlurals and formats it
            // with formattedQuantity, so these two product values are read separately. The
            // resources come from taxView, the view that shows the result.
            quantityText = taxView.getResources().getQuantityString(
                R.plurals.text_partner_quantity,
                quantityForPlurals,
                formattedQuantity);
            boolean noPrice = price == 0.0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (noQuantity) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (noPrice) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // A null name does not count as blank, so valueView stays visible with no text; a name
            // of only spaces is blank and hides it.
            boolean nameBlank = productName != null && productName.isBlank();
            if ((dirtyFlags & 0x3L) != 0) {
                if (nameBlank) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A zero quantity, a zero price or a blank name hides the matching view
            quantityVisibility = noQuantity ? View.GONE : View.VISIBLE;
            priceVisibility = noPrice ? View.GONE : View.VISIBLE;
            nameVisibility = nameBlank ? View.GONE : View.VISIBLE;
        } else {
            productHall = null;
            productName = null;
            productFormattedPrice = null;
            quantityText = null;
            priceVisibility = 0;
            quantityVisibility = 0;
            nameVisibility = 0;
        }
        // Same mask as productDirty, so views are written only when the values above were
        // computed. For example, quantity 0.0, price 12.5 and name "Milk" give discountGroup GONE,
        // priceGroup VISIBLE and valueView VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.quantityGroup.setVisibility(hallVisibility);
            this.priceGroup.setVisibility(priceVisibility);
            this.discountGroup.setVisibility(quantityVisibility);
            ImageLoader.load(this.productImage, productImageUrl, this.productImage.getResources().getDimension(R.dimen.partner_product_image_border_radius));
            TextViewBindingAdapter.setText(this.labelView, productHall);
            TextViewBindingAdapter.setText(this.valueView, productName);
            this.valueView.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.unitView, productFormattedPrice);
            TextViewBindingAdapter.setText(this.taxView, quantityText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value, so this stays true until
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending bit 1, which is harmless because bit 2
            // alone is inside mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Starts with every bit set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll() call still sets this to 2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the product variable is accepted; any other id returns false and changes nothing.
        // The cast throws ClassCastException for a value of another type, while null is passed on
        // to setProduct.
        if (BR.product == variableId) {
            setProduct((ApiPartnerShipment.Product) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
