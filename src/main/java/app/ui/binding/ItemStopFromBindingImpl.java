/*
 * Binds a stop row to a DestinationStopViewModel. It sets the icon's background tint, shows the
 * state's time and address, dims four views while isInactive() holds true, and shows the index
 * text based on getShowError(). setViewModel stores the model and sets bit 16. executeBindings
 * then reads each of the four observable sources whose mask is dirty, registers it as local field
 * 0 to 3, and writes the affected views. Later emissions from a source reach onFieldChange, which
 * sets only that source's bit, so the next pass re-reads just that source and updates just its
 * views.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnoria.eber.driver.components.MyFontTextView;

import app.destination.DestinationState;
import app.destination.DestinationStopViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Dirty bits are 1 icon tint, 2 stop state, 4 loading, 8 index visibility, 16 view model and 32
 * full rebind from invalidateAll(). Each source's mask is its own bit plus 16 and 32, for example
 * 49 = 1 + 16 + 32.
 */
public class ItemStopFromBindingImpl extends ItemStopFromBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root ConstraintLayout, kept only so that its mapping tag can be cleared.
     */
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStopFromBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // mapBindings fills a 5-slot array from the layout's binding tags: slot 0 is the root and
        // slots 1 to 4 are the four bound views. sViewsWithIds is null because no untagged view
        // needs an id lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemStopFromBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] localFields) {
        // The 4 passed to super is the number of observable local fields, matching ids 0 to 3 in
        // onFieldChange and in the registration calls.
        super(bindingComponent, root, 4, (MyFontTextView) localFields[3],
                (ImageView) localFields[1], (TextView) localFields[2],
                (MyFontTextView) localFields[4]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag((Object) null);
        this.stopIcon.setTag((Object) null);
        this.indexText.setTag((Object) null);
        this.mRoot = (ConstraintLayout) localFields[0];
        this.mRoot.setTag((Object) null);
        this.addressText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask in executeBindings(), so a full rebind refreshes every view.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    // Observed fields: 0 icon tint, 1 stop state, 2 loading, 3 index visibility
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        if (localFieldId == 0) {
            return this.onTintChanged((MediatorLiveData<ColorStateList>) localFieldObj, fieldId);
        }

        if (localFieldId == 1) {
            return this.onStopChanged((StateFlow<DestinationState>) localFieldObj, fieldId);
        }

        if (localFieldId == 2) {
            return this.onLoadingChanged((StateFlow<Boolean>) localFieldObj, fieldId);
        }

        // Any id other than 0 to 3 returns false, which tells the runtime that no rebind is
        // needed.
        return localFieldId == 3
                && this.onEnabledChanged((MutableLiveData<Boolean>) localFieldObj, fieldId);
    }

    /**
     * Only fieldId 0, the whole-value change that these LiveData and StateFlow listeners report,
     * marks the dirty bit. Returning true makes the runtime request a rebind, and any other
     * fieldId is ignored.
     */
    private boolean onTintChanged(MediatorLiveData<ColorStateList> livedata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same contract as onTintChanged, marking bit 2. The next two handlers do the same
     * with bits 4 and 8.
     */
    private boolean onStopChanged(StateFlow<DestinationState> flowdata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onLoadingChanged(StateFlow<Boolean> flowdata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> livedata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(DestinationStopViewModel viewModel) {
        // The model is stored in the inherited stop field, which executeBindings reads. Bit 16 is
        // part of every source mask, so replacing the model re-reads all four sources and moves
        // their registrations to the new model's objects. With a null model every source is null:
        // the texts are null, the tint is cleared, alpha is 1.0, the index text is GONE and the
        // address view is VISIBLE.
        this.stop = viewModel;

        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        LiveData<Boolean> showError;
        DestinationStopViewModel vm;
        StateFlow<DestinationState> stopFlow;
        LiveData<ColorStateList> iconTint;
        StateFlow<Boolean> loadingFlow;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        vm = this.stop;
        DestinationState stateValue = null;
        float alphaValue = 0.0F;
        boolean errorVisible = false;
        ColorStateList tintColor = null;
        String addressText = null;
        String isNotifiedValue = null;
        int indexVis = 0;
        int textVisValue3 = 0;

        // 63 is the union of all six bits, so no source is read unless at least one bit is set.
        if ((63L & dirtyFlags) != 0L) {
            if ((49L & dirtyFlags) != 0L) {
                if (vm != null) {
                    iconTint = vm.getTint();
                } else {
                    iconTint = null;
                }

                // Registering again replaces the observer on local field 0, which drops any
                // listener on the previous model's LiveData. A null source simply unregisters.
                this.updateLiveDataRegistration(0, iconTint);
                if (iconTint != null) {
                    tintColor = iconTint.getValue();
                }
            }

            if ((50L & dirtyFlags) != 0L) {
                if (vm != null) {
                    stopFlow = vm.getState();
                } else {
                    stopFlow = null;
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stopFlow);
                if (stopFlow != null) {
                    // The StateFlow's current value is read synchronously here; emissions after
                    // this pass arrive through onFieldChange.
                    stateValue = (DestinationState) stopFlow.getValue();
                }

                if (stateValue != null) {
                    // The local addressText holds getTime() and is later written to the titleText
                    // view. isNotifiedValue holds getAddress() and is written to the addressText
                    // view.
                    addressText = stateValue.getTime();
                    isNotifiedValue = stateValue.getAddress();
                }

                boolean addressBlank = false;
                if (isNotifiedValue != null) {
                    addressBlank = isNotifiedValue.isEmpty();
                }
                if ((dirtyFlags & 50L) != 0L) {
                    dirtyFlags |= addressBlank ? 128L : 64L;
                }
                // A null state or null address leaves addressBlank false, so the address view
                // stays VISIBLE with empty text. Only a zero-length address hides it; although the
                // local is named indexVis, it sets the addressText view.
                indexVis = addressBlank ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 52L) != 0L) {
                if (vm != null) {
                    loadingFlow = vm.isInactive();
                } else {
                    loadingFlow = null;
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loadingFlow);
                // safeUnbox turns a null flow or null value into false. Alpha therefore stays 1.0
                // until the flow holds true, at which point all four views get 0.5.
                boolean loadingValue = safeUnbox(loadingFlow != null ? loadingFlow.getValue() : null);

                if ((dirtyFlags & 52L) != 0L) {
                    dirtyFlags |= loadingValue ? 2048L : 1024L;
                }

                alphaValue = loadingValue ? 0.5F : 1.0F;
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (vm != null) {
                    showError = vm.getShowError();
                } else {
                    showError = null;
                }

                this.updateLiveDataRegistration(3, showError);
                Boolean indexShown = null;
                if (showError != null) {
                    indexShown = showError.getValue();
                }

                // A null LiveData value unboxes to false, so indexText stays GONE until
                // getShowError() holds true.
                boolean showNumericError = safeUnbox(indexShown);
                if ((dirtyFlags & 56L) != 0L) {
                    dirtyFlags |= showNumericError ? 512L : 256L;
                }

                errorVisible = showNumericError;
                textVisValue3 = errorVisible ? View.VISIBLE : View.GONE;
            }
        }

        // The SDK checks skip setAlpha below API 11 and setBackgroundTintList below API 21. At
        // those levels the views keep the values from the layout.
        if ((52L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            this.titleText.setAlpha(alphaValue);
            this.stopIcon.setAlpha(alphaValue);
            this.indexText.setAlpha(alphaValue);
            this.addressText.setAlpha(alphaValue);
        }
        // Both texts and the address visibility share mask 50, so they always change together when
        // the state emits.
        if ((50L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, addressText);
            TextViewBindingAdapter.setText(this.addressText, isNotifiedValue);
            this.addressText.setVisibility(indexVis);
        }
        // A null tintColor, from a missing model or a LiveData with no value, clears the icon's
        // background tint list.
        if (((49L & dirtyFlags) != 0L) && getBuildSdkInt() >= 21) {
            this.stopIcon.setBackgroundTintList(tintColor);
        }
        if ((56L & dirtyFlags) != 0L) {
            this.indexText.setVisibility(textVisValue3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DestinationStopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
