/*
 * Binds a DestinationStopViewModel to four views: the time, address, marker tint, inactive alpha
 * and error badge. Four observed sources each own one bit in dirtyFlags: a tint LiveData, a state
 * StateFlow, an inactive StateFlow and a show-error LiveData. The view model and invalidateAll own
 * two more bits. Callbacks and setters only set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the bits, re-reads and re-registers only the sources
 * whose masks intersect them, then updates the views.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.R;

import app.destination.DestinationState;
import app.destination.DestinationStopViewModel;
import kotlinx.coroutines.flow.StateFlow;

public class DotsItemBinding extends DestinationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits 1, 2, 4 and 8 mark observed fields 0 to 3, bit 16 a new view model and bit 32 a full
     * invalidation; always accessed inside synchronized (this).
     */
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dots_iv, 5);
    }

    public DotsItemBinding(@NonNull DataBindingComponent component,
                           @NonNull View rootView) {
        // mapBindings returns six slots; slot 0 is cast to the root ConstraintLayout and slots 1
        // to 5 to the views handed to the superclass.
        this(component, rootView, mapBindings(component, rootView, 6, sIncludes, sViewsWithIds));
    }

    private DotsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, matching the registration IDs 0 to 3 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4,
                (MyFontTextView) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (MyFontTextView) bindings[4]);
        // Sets every bit; invalidateAll below overwrites this with 32.
        dirtyFlags = -1;
        titleText.setTag(null);
        markerImage.setTag(null);
        badgeText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int edgePort) {
        // localFieldId is the registration ID used in executeBindings: 0 tint, 1 state, 2
        // inactive, 3 show error; an unknown ID returns false and marks nothing.
        return switch (localFieldId) {
            case 0 -> onChangeTint(
                    (MediatorLiveData<ColorStateList>) object, edgePort);
            case 1 -> onChangeItem(
                    (StateFlow<DestinationState>) object, edgePort);
            case 2 -> onChangeEnabled(
                    (StateFlow<Boolean>) object, edgePort);
            case 3 -> onChangeVisibility(
                    (MutableLiveData<Boolean>) object, edgePort);
            default -> false;
        };
    }

    private boolean onChangeTint(MediatorLiveData<ColorStateList> object,
                                 int edgePort) {
        // Only edgePort 0 marks the tint bit; any other value leaves the flags unchanged and
        // returns false.
        if (edgePort == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 holds isInactive(). Its bit 4 drives the alpha of all four bound views.
     */
    private boolean onChangeEnabled(StateFlow<Boolean> object,
                                    int edgePort) {
        if (edgePort == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 holds getShowError(). Its bit 8 drives badgeText visibility.
     */
    private boolean onChangeVisibility(MutableLiveData<Boolean> object,
                                       int edgePort) {
        if (edgePort == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(StateFlow<DestinationState> object,
                                 int edgePort) {
        if (edgePort == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(
            @Nullable DestinationStopViewModel viewModel) {
        // Bit 16 lies in all four branch masks, so a new view model makes the next pass re-read
        // and re-register every source.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Take the pending dirty flags and clear them.
        long dirtyFlags;
        // Copying and zeroing under the lock means a change arriving during the pass sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorStateList viewModelETint = null;
        LiveData<ColorStateList> viewModelETintJavaLangObjectNull = null;
        int viewModelFInactiveViewModelD = 0;
        int viewModelFInactiveViewModelDInt8 = 0;
        java.lang.String viewModelItemGetValueCan = null;
        java.lang.String viewModelItemGetValue = null;
        Boolean viewModelFInactiveJavaLangBooleanNull = null;
        LiveData<Boolean> viewModelFInactiveViewModelDJavaLangBooleanNull = null;
        float viewModelFInactiveFloat = 0;
        DestinationState viewModelItemValue = null;
        StateFlow<DestinationState> viewModelItemNull = null;
        StateFlow<Boolean> viewModelFInactiveNull = null;
        DestinationStopViewModel viewModel = this.viewModel;
        Boolean viewModelFInactive = false;
        // 63 is the union of bits 1 to 32. Each branch mask is 48 (view model or invalidate) plus
        // one source bit. For example, a tint-only change sets 1, which matches 49 but not 50, 52
        // or 56, so only the marker tint is updated.
        if ((dirtyFlags & (63)) != 0) {
            if ((dirtyFlags & (49)) != 0) {
                if (viewModel != null) {
                    viewModelETintJavaLangObjectNull = viewModel.getTint();
                }
                // Registering as field 0 routes later tint changes to onChangeTint; with no view
                // model the LiveData is null and the tint stays null.
                updateLiveDataRegistration(0, viewModelETintJavaLangObjectNull);
                if (viewModelETintJavaLangObjectNull != null) {
                    viewModelETint = viewModelETintJavaLangObjectNull.getValue();
                }
            }
            if ((dirtyFlags & (50)) != 0) {
                if (viewModel != null) {
                    viewModelItemNull = viewModel.getState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelItemNull);
                if (viewModelItemNull != null) {
                    viewModelItemValue = viewModelItemNull.getValue();
                }
                if (viewModelItemValue != null) {
                    viewModelItemGetValueCan = viewModelItemValue.getTime();
                    viewModelItemGetValue = viewModelItemValue.getAddress();
                }
                // viewModelFInactive is reused here to mean the address is empty. A null state or
                // null address gives false and an empty string gives true. True later hides the
                // subtitle with 8 (View.GONE) instead of 0 (View.VISIBLE).
                viewModelFInactive = viewModelItemGetValue != null ? viewModelItemGetValue.isEmpty() : false;
                if ((dirtyFlags & (50)) != 0) {
                    if (viewModelFInactive) {
                        dirtyFlags |= (128);
                    } else {
                        dirtyFlags |= (64);
                    }
                }
                viewModelFInactiveViewModelDInt8 = viewModelFInactive ? (8) : (0);
            }
            if ((dirtyFlags & (52)) != 0) {
                if (viewModel != null) {
                    viewModelFInactiveNull = viewModel.isInactive();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelFInactiveNull);
                if (viewModelFInactiveNull != null) {
                    viewModelFInactiveJavaLangBooleanNull = viewModelFInactiveNull.getValue();
                }
                // Now holds the inactive value; safeUnbox turns a null Boolean into false, so a
                // missing view model gives alpha 1 rather than 0.5.
                viewModelFInactive = safeUnbox(viewModelFInactiveJavaLangBooleanNull);
                if ((dirtyFlags & (52)) != 0) {
                    if (viewModelFInactive) {
                        dirtyFlags |= (2048);
                    } else {
                        dirtyFlags |= (1024);
                    }
                }
                viewModelFInactiveFloat = viewModelFInactive ? 0.5f : 1;
            }
            if ((dirtyFlags & (56)) != 0) {
                if (viewModel != null) {
                    viewModelFInactiveViewModelDJavaLangBooleanNull = viewModel.getShowError();
                }
                updateLiveDataRegistration(3, viewModelFInactiveViewModelDJavaLangBooleanNull);
                // Reused a third time for the show-error value: true yields 0 so badgeText is
                // shown, while false or null yields 8 so it is gone.
                viewModelFInactive = safeUnbox(viewModelFInactiveViewModelDJavaLangBooleanNull != null
                        ? viewModelFInactiveViewModelDJavaLangBooleanNull.getValue() : null);
                if ((dirtyFlags & (56)) != 0) {
                    if (viewModelFInactive) {
                        dirtyFlags |= (512);
                    } else {
                        dirtyFlags |= (256);
                    }
                }
                viewModelFInactiveViewModelD = viewModelFInactive ? 0 : 8;
            }
        }
        if ((dirtyFlags & (52)) != 0) {
                if (getBuildSdkInt() >= 11) {
                    titleText.setAlpha(viewModelFInactiveFloat);
                markerImage.setAlpha(viewModelFInactiveFloat);
                badgeText.setAlpha(viewModelFInactiveFloat);
                subtitleText.setAlpha(viewModelFInactiveFloat);
                }
            }
        // titleText shows the time and subtitleText the address, both taken from the same state
        // snapshot read above.
        if ((dirtyFlags & (50)) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelItemGetValueCan);
            TextViewBindingAdapter.setText(subtitleText, viewModelItemGetValue);
            subtitleText.setVisibility(viewModelFInactiveViewModelDInt8);
            }
        if ((dirtyFlags & (49)) != 0) {
            // Background tint lists need API 21; on older builds the marker keeps its current
            // tint.
            if (getBuildSdkInt() >= 21) {
                markerImage.setBackgroundTintList(viewModelETint);
            }
        }
        if ((dirtyFlags & (56)) != 0) {
            badgeText.setVisibility(viewModelFInactiveViewModelD);
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including 32 left by invalidateAll, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is part of every branch mask, so the next executeBindings refreshes all four
            // views.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; a value of another type makes the cast throw
        // ClassCastException, and any other ID returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DestinationStopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
