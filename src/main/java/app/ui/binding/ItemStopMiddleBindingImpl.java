/*
 * Binds one intermediate stop row. setViewModel, or a change in one of the five observed sources,
 * sets bits in dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock and re-reads only the sources whose bits are set. While reading, it re-registers
 * each source under its local field id, 0 to 4, and it writes the views only after all values are
 * read. dirtyFlags is the only state shared between the setters, the change callbacks and the
 * binding pass, and every access to it holds the lock on this.
 */
package app.ui.binding;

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

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.ridery.conductores.BR;
import com.ridery.conductores.R;

import app.destination.DestinationState;
import app.destination.DestinationStopViewModel;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds one intermediate stop row to a DestinationStopViewModel. Dirty bits: 1 tint, 2 state, 4
 * inactive flag, 8 number visibility, 16 position, 32 view model, 64 full rebind.
 */
public class ItemStopMiddleBindingImpl extends ItemStopMiddleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvStopNote is the only view found by its id, in slot 5. It is also the one mapped view whose
     * tag the constructor leaves in place.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 64 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStopNote, 5);
    }

    public ItemStopMiddleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The 5 passed to super goes to ViewDataBinding as the count of observed local fields, which
     * matches the ids 0 to 4 used in executeBindings.
     */
    private ItemStopMiddleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root, 1 icon, 2 stop number, 3 time, 4 address and 5 note.
        super(bindingComponent, root, 5,
                (MyFontTextView) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (MyFontTextView) bindings[5]);
        // Clears the tags on the four bound views and the root after mapBindings has used them to
        // find each view.
        tvStopName.setTag(null);
        ivStopIcon.setTag(null);
        tvStopAddress.setTag(null);
        tvStopTime.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Bit 64 is part of every mask in executeBindings, so the first pass reads all five
        // sources.
        invalidateAll();
    }

    /**
     * fieldId 0 means the whole observed object changed. Any other fieldId, or a local id outside
     * 0 to 4, is ignored and returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 4 are the tint, state, inactive, showError and position sources.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            // For example, a showError change arrives as local id 3 and sets bit 8, so the next
            // pass re-runs only the 104 branch and sets the number's visibility.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable DestinationStopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is part of all five masks, so a new view model, or null, refreshes every view
            // and moves every registration.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DestinationStopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are taken and cleared under the lock. A change that arrives during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DestinationStopViewModel viewModel = this.viewModel;
        ColorStateList tint = null;
        String time = null;
        String address = null;
        // These defaults reach the views only when the view model is null: no tint, address
        // visible, full alpha, number hidden and no text.
        int addressVisibility = View.VISIBLE;
        float alpha = 1f;
        int numberVisibility = View.GONE;
        String position = null;

        // Each mask is its own bit plus 96 (view model or full rebind).
        if ((dirtyFlags & 97) != 0) {
            LiveData<ColorStateList> tintLive = viewModel != null ? viewModel.getTint() : null;
            // Registering a null source drops the observer from the previous view model, which
            // keeps an old model from marking this row dirty.
            updateLiveDataRegistration(0, tintLive);
            tint = tintLive != null ? tintLive.getValue() : null;
        }
        if ((dirtyFlags & 98) != 0) {
            StateFlow<DestinationState> stateFlow = viewModel != null ? viewModel.getState() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow);
            DestinationState state = stateFlow != null ? stateFlow.getValue() : null;
            if (state != null) {
                time = state.getTime();
                address = state.getAddress();
            }
            // Only an empty address hides its view; a null one keeps it visible.
            addressVisibility = address != null && address.isEmpty() ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 100) != 0) {
            StateFlow<Boolean> inactiveFlow = viewModel != null ? viewModel.isInactive() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, inactiveFlow);
            // A null or false inactive value unboxes to false and gives alpha 1. True dims the
            // number, icon, address and time to 0.5.
            alpha = safeUnbox(inactiveFlow != null ? inactiveFlow.getValue() : null) ? 0.5f : 1f;
        }
        if ((dirtyFlags & 104) != 0) {
            LiveData<Boolean> showError = viewModel != null ? viewModel.getShowError() : null;
            updateLiveDataRegistration(3, showError);
            numberVisibility = safeUnbox(showError != null ? showError.getValue() : null) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 112) != 0) {
            LiveData<String> positionLive = viewModel != null ? viewModel.getPosition() : null;
            updateLiveDataRegistration(4, positionLive);
            position = positionLive != null ? positionLive.getValue() : null;
        }

        // setBackgroundTintList exists only from API 21, so older builds keep the layout's own
        // tint.
        if ((dirtyFlags & 97) != 0 && getBuildSdkInt() >= 21) {
            ivStopIcon.setBackgroundTintList(tint);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(tvStopTime, time);
            TextViewBindingAdapter.setText(tvStopAddress, address);
            tvStopAddress.setVisibility(addressVisibility);
        }
        // The alpha update also skips devices below API 11.
        if ((dirtyFlags & 100) != 0 && getBuildSdkInt() >= 11) {
            tvStopName.setAlpha(alpha);
            ivStopIcon.setAlpha(alpha);
            tvStopAddress.setAlpha(alpha);
            tvStopTime.setAlpha(alpha);
        }
        if ((dirtyFlags & 104) != 0) {
            tvStopName.setVisibility(numberVisibility);
        }
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(tvStopName, position);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 64, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 64 instead of adding it, because bit 64 alone already forces every branch.
            dirtyFlags = 64;
        }
        requestRebind();
    }
}
