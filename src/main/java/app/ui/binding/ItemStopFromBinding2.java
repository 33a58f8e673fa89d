package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.m_2;
import androidx.databinding.o_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.k0_2;

import com.jalnoria.eber.driver.components.MyFontTextView;

import app.destination.DestinationState;
import app.destination.DestinationStopViewModel;
import e3.b_2;
import sm.j0_2;

/**
 * Dirty bits are 1 icon tint, 2 stop state, 4 loading, 8 index visibility, 16 view model and 32
 * full rebind from y(). Each source's mask is its own bit plus 16 and 32, for example 49 = 1 + 16
 * + 32.
 */
public class ItemStopFromBinding2 extends ItemStopFromBinding {

    private static final i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStopFromBinding2(
            e_2 bindingComponent,
            View root) {
        this(bindingComponent, root, m_2.B(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemStopFromBinding2(
            e_2 bindingComponent,
            View root,
            Object[] localFields) {
        // Slots are 0 root, 1 icon, 2 index, 3 title and 4 address.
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
        this.L(root);
        this.y();
    }

    @Override
    public boolean w() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void y() {
        synchronized (this) {
            // 32 is part of every mask in l(), so a full rebind refreshes every view.
            this.mDirtyFlags = 32L;
        }

        this.G();
    }

    // Observed fields: 0 icon tint, 1 stop state, 2 loading, 3 index visibility
    @Override
    protected boolean C(int localFieldId, Object localFieldObj, int fieldId) {
        if (localFieldId == 0) {
            return this.onTintChanged((i0_2<ColorStateList>) localFieldObj, fieldId);
        }

        if (localFieldId == 1) {
            return this.onStopChanged((j0_2<DestinationState>) localFieldObj, fieldId);
        }

        if (localFieldId == 2) {
            return this.onLoadingChanged((j0_2<Boolean>) localFieldObj, fieldId);
        }

        // Any other field id is ignored and reports no change.
        return localFieldId == 3
                && this.onEnabledChanged((k0_2<Boolean>) localFieldObj, fieldId);
    }

    /**
     * Only fieldId 0 counts as a change. Any other id returns false and leaves the flags
     * untouched.
     */
    private boolean onTintChanged(i0_2<ColorStateList> livedata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onStopChanged(j0_2<DestinationState> flowdata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onLoadingChanged(j0_2<Boolean> flowdata, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onEnabledChanged(k0_2<Boolean> livedata, int fieldId) {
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
        // Setting a new view model sets bit 16, which every source mask includes, so all four
        // sources are read again from the new model. A null model leaves every source null.
        this.stop = viewModel;

        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.c(16);
        super.G();
    }

    @Override
    protected void l() {
        long dirtyFlags = 0L;
        f0_2<Boolean> showError;
        DestinationStopViewModel vm;
        j0_2<DestinationState> stopFlow;
        f0_2<ColorStateList> iconTint;
        j0_2<Boolean> loadingFlow;
        // Flags are taken and cleared under the lock. A change that arrives during this pass sets
        // a bit for the next pass.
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

        if ((63L & dirtyFlags) != 0L) {
            if ((49L & dirtyFlags) != 0L) {
                if (vm != null) {
                    iconTint = vm.getIconTint();
                } else {
                    iconTint = null;
                }

                this.N(0, iconTint);
                if (iconTint != null) {
                    tintColor = iconTint.getValue();
                }
            }

            if ((50L & dirtyFlags) != 0L) {
                if (vm != null) {
                    stopFlow = vm.getStop();
                } else {
                    stopFlow = null;
                }

                o_2.c(this, 1, stopFlow);
                if (stopFlow != null) {
                    stateValue = (DestinationState) stopFlow.getValue();
                }

                // A null state leaves both the title and the address null.
                if (stateValue != null) {
                    addressText = stateValue.getTitle();
                    isNotifiedValue = stateValue.getAddress();
                }

                // Only an empty address hides the address view; a null address keeps it visible.
                // The title view is never hidden here.
                boolean addressBlank = false;
                if (isNotifiedValue != null) {
                    addressBlank = isNotifiedValue.isEmpty();
                }
                if ((dirtyFlags & 50L) != 0L) {
                    dirtyFlags |= addressBlank ? 128L : 64L;
                }
                indexVis = addressBlank ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 52L) != 0L) {
                if (vm != null) {
                    loadingFlow = vm.getLoading();
                } else {
                    loadingFlow = null;
                }

                o_2.c(this, 2, loadingFlow);
                boolean loadingValue = I(loadingFlow != null ? loadingFlow.getValue() : null);

                if ((dirtyFlags & 52L) != 0L) {
                    dirtyFlags |= loadingValue ? 2048L : 1024L;
                }

                // While loading is true, all four views dim to half opacity (0.5); otherwise they
                // are drawn at 1.0.
                alphaValue = loadingValue ? 0.5F : 1.0F;
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (vm != null) {
                    showError = vm.getIndexVisible();
                } else {
                    showError = null;
                }

                this.N(3, showError);
                Boolean indexShown = null;
                if (showError != null) {
                    indexShown = showError.getValue();
                }

                boolean showNumericError = I(indexShown);
                if ((dirtyFlags & 56L) != 0L) {
                    dirtyFlags |= showNumericError ? 512L : 256L;
                }

                errorVisible = showNumericError;
                // This is the inverse of the address rule: the index view shows only when the
                // value is true.
                textVisValue3 = errorVisible ? View.VISIBLE : View.GONE;
            }
        }

        // Alpha, text and visibility are written only when their mask matches, so views whose
        // sources did not change keep their previous values.
        if ((52L & dirtyFlags) != 0L && s() >= 11) {
            this.titleText.setAlpha(alphaValue);
            this.stopIcon.setAlpha(alphaValue);
            this.indexText.setAlpha(alphaValue);
            this.addressText.setAlpha(alphaValue);
        }
        if ((50L & dirtyFlags) != 0L) {
            b_2.b(this.titleText, addressText);
            b_2.b(this.addressText, isNotifiedValue);
            this.addressText.setVisibility(indexVis);
        }
        if (((49L & dirtyFlags) != 0L) && s() >= 21) {
            this.stopIcon.setBackgroundTintList(tintColor);
        }
        if ((56L & dirtyFlags) != 0L) {
            this.indexText.setVisibility(textVisValue3);
        }
    }
}
