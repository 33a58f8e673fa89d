/*
 * Applies the four multistop variables to the views. Each setter stores its value, ORs one dirty
 * bit and requests a rebind. executeBindings() later takes and clears the bits under the lock and
 * updates only the views whose bit, or the full-refresh bit 0x20, is set. showStops decides which
 * of the stops list and the included resume layout is visible. Title, status and stop count are
 * pushed into the included binding, whose own pending work runs at the end of each pass. Changes
 * reported by the included binding arrive through onFieldChange.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalnoria.eber.driver.components.HalfHeightRecyclerView;
import com.ridery.conductores.R;

public class MultistopTripBindingImpl extends MultistopTripBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout flRoot;
    /**
     * Starts with every bit set, so the first pass through executeBindings() applies all values.
     */
    private long dirtyFlags = -1;

    static {
        // Three binding slots: 0 is the root FrameLayout, 1 the stops list and 2 the included
        // resume layout, matching the casts in the private constructor; the include sits under
        // view 0 and its binding is stored at index 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"layout_multistop_trip_resume"}, new int[]{2}, new int[]{R.layout.layout_multistop_trip_resume});
        // No view is located by id alone; all three come from the mapped tags and the include.
        sViewsWithIds = null;
    }

    public MultistopTripBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private MultistopTripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observed field, id 0, for the included
        // binding handled in onFieldChange.
        super(bindingComponent, root, 1, (HalfHeightRecyclerView) bindings[1], (RouteStopsBindingBase) bindings[2]);
        this.flRoot = (FrameLayout) bindings[0];
        // mapBindings has already read these tags, so they are cleared.
        this.flRoot.setTag(null);
        this.stopsList.setTag(null);
        // Registers the include as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.resumeLayout);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-refresh bit and marks the include
        // fully dirty, so the first pass sets every view.
        invalidateAll();
    }

    /**
     * Only field id 0 from the include marks bit 0x1; other ids return false and are ignored. Bit
     * 0x1 is in none of the masks in executeBindings(), so a pass caused only by it just runs the
     * include's own pending bindings.
     */
    private boolean onMultistopChanged(RouteStopsBindingBase view, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; a true result lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onMultistopChanged((RouteStopsBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's observers follow the same owner as this binding.
        this.resumeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStatusText(@Nullable String StatusText) {
        this.statusText = StatusText;
        synchronized (this) {
            // Bit 0x8 is tested by mask 0x28, which updates the include's subtitle.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.statusText);
        // requestRebind() schedules a pass instead of binding now, so several setters called in a
        // row are applied together.
        super.requestRebind();
    }

    @Override
    public void setShowStops(@Nullable Boolean ShowStops) {
        this.showStops = ShowStops;
        synchronized (this) {
            // Bit 0x4 is tested by mask 0x24, the visibility step.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showStops);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.titleText = TitleText;
        synchronized (this) {
            // Bit 0x2 is tested by mask 0x22, which updates the include's title.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    public void setStopCount(@Nullable Integer StopCount) {
        this.stopCount = StopCount;
        synchronized (this) {
            // Bit 0x10 is tested by mask 0x30, which updates the include's stop count.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.stopCount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a setter that runs during the pass ORs into the fresh
        // zero and is picked up by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String TitleTextJavaLangStringNull = this.titleText;
        Boolean showStops = this.showStops;
        String StatusTextJavaLangStringNull = this.statusText;
        Integer StopCount = this.stopCount;

        int stopsListVisibility = 0;
        int resumeLayoutVisibility = 0;
        boolean showStopsJavaLangBooleanFalseJavaLangBooleanTrue = false;
        if ((dirtyFlags & 0x24L) != 0) {


            // A null showStops is treated as false, so the stops list is shown and the resume
            // layout hidden.
            if (showStops != null) {
                // read showStops.booleanValue()
                showStopsJavaLangBooleanFalseJavaLangBooleanTrue = showStops;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (showStopsJavaLangBooleanFalseJavaLangBooleanTrue) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }


            // read showStops.booleanValue() ? View.GONE : View.VISIBLE
            stopsListVisibility = (showStopsJavaLangBooleanFalseJavaLangBooleanTrue) ? View.GONE : View.VISIBLE;
            // read showStops.booleanValue() ? View.VISIBLE : View.GONE
            resumeLayoutVisibility = (showStopsJavaLangBooleanFalseJavaLangBooleanTrue) ? View.VISIBLE : View.GONE;
        }


        int stopCountStopCount = 0;
        // Example: after only setStopCount(3) the flags are 0x10; 0x10 & 0x30 is nonzero, so 3 is
        // sent, while 0x10 & 0x24 is zero and visibility is left alone.
        if ((dirtyFlags & 0x30L) != 0) {
            // safeUnbox turns a null count into 0.
            stopCountStopCount = ViewDataBinding.safeUnbox(StopCount);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            this.stopsList.setVisibility(stopsListVisibility);
            this.resumeLayout.getRoot().setVisibility(resumeLayoutVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.resumeLayout.setSubtitle(StatusTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.resumeLayout.setTitle(TitleTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.resumeLayout.setStopCount(stopCountStopCount);
        }
        // Runs the include's pending bindings after the values above are set, so they reach its
        // views in this same pass.
        ViewDataBinding.executeBindingsOn(this.resumeLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the include still has work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (resumeLayout.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only the full-refresh bit, which every mask in
            // executeBindings() includes.
            this.dirtyFlags = 0x20L;
        }
        this.resumeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare; a value of the wrong type fails
        // its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.statusText == variableId) {
            setStatusText((String) variable);
        } else if (BR.showStops == variableId) {
            setShowStops((Boolean) variable);
        } else if (BR.titleText == variableId) {
            setTitleText((String) variable);
        } else if (BR.stopCount == variableId) {
            setStopCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
