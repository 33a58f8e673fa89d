/*
 * Data-binding class for a route-stops layout with three variables: a title, a subtitle and a stop
 * count. Each setter stores its value, sets its own dirty bit and schedules a rebind.
 * executeBindings later takes and clears the bits under the lock, then updates only the views
 * whose bits, or the full-invalidate bit 0x8, are set. The stop count drives both a pluralized
 * count text and the visibility of rootLayout, which is hidden when the count is null or not
 * positive. The view references and the variable fields live in RouteStopsBindingBase.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RouteStopsBinding extends RouteStopsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Only the views in slots 5 to 11 are found by id. Slots 0 to 4, the outer container and
        // the four views that receive bound values, have no entry here.
        final SparseIntArray viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ridery.conductores.R.id.origin_pin, 5);
        viewIdMap.put(com.ridery.conductores.R.id.ivLine, 6);
        viewIdMap.put(com.ridery.conductores.R.id.guideline1, 7);
        viewIdMap.put(com.ridery.conductores.R.id.ivTopDot, 8);
        viewIdMap.put(com.ridery.conductores.R.id.ivMiddleDot, 9);
        viewIdMap.put(com.ridery.conductores.R.id.ivBottomDot, 10);
        viewIdMap.put(com.ridery.conductores.R.id.ivContentDest, 11);
        VIEW_ID_MAP = viewIdMap;
    }
    /**
     * Bits: 0x1 is title, 0x2 subtitle, 0x4 stop count, and 0x8 full invalidate. The field starts
     * fully set, and the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final android.widget.LinearLayout containerLayout;
    public RouteStopsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indexes 0 through 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }
    private RouteStopsBinding(DataBindingComponent bindingComponent, View root
            , final Object[] bindings
            ) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (com.jalnoria.eber.driver.components.MyFontTextView) bindings[4]
                , (com.jalnoria.eber.driver.components.MyFontTextView) bindings[3]
                , (com.jalnoria.eber.driver.components.MyFontTextView) bindings[2]
                );
        // Clears the tags on slots 0 to 4, the views that have no VIEW_ID_MAP entry.
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.stopsCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, so a full invalidate
                // refreshes all three targets.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // The field is written outside the lock; only the dirty-bit update is synchronized. The
        // view itself changes only in the scheduled executeBindings.
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setStopCount(@Nullable Integer StopCount) {
        this.stopCount = StopCount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.stopCount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits in one locked step. A setter that runs during the pass
        // then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String Subtitle = this.subtitle;
        java.lang.String Title = this.title;
        java.lang.String judgetextStopsCountTextStopsCountR1inttext = null;
        int judgetextStopsCountTextStopsCountR1inttextViewVISIBLEViewGONE = 0;
        java.lang.Integer StopCount = this.stopCount;
        int safeUnboxStopCount = 0;
        boolean StopCountGt0 = false;

        // 0xc is the stop count (0x4) or a full invalidate (0x8). Example: stopCount 3 unboxes to
        // 3, the plural resource is read with quantity 3 and format argument 3, and rootLayout
        // becomes VISIBLE. A null stopCount unboxes to 0, the text is still built with 0, and
        // rootLayout becomes GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read StopCount, null as 0
                safeUnboxStopCount = ViewDataBinding.safeUnbox(StopCount);

                // read StopCount > 0
                StopCountGt0 = safeUnboxStopCount > 0;

                // read plural stops text for StopCount
                judgetextStopsCountTextStopsCountR1inttext = ((StopCountGt0) ? (this.stopsCountView.getResources().getQuantityString(com.ridery.conductores.R.plurals.text_stops_count, safeUnboxStopCount, safeUnboxStopCount)) : (this.stopsCountView.getResources().getQuantityString(com.ridery.conductores.R.plurals.text_stops_count, safeUnboxStopCount, safeUnboxStopCount)));
            if((dirtyFlags & 0xcL) != 0) {
                if(StopCountGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read StopCount > 0 ? View.VISIBLE : View.GONE
                judgetextStopsCountTextStopsCountR1inttextViewVISIBLEViewGONE = ((StopCountGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Visibility is set on rootLayout from slot 1, not on the outer containerLayout from
            // slot 0.
            this.rootLayout.setVisibility(judgetextStopsCountTextStopsCountR1inttextViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopsCountView, judgetextStopsCountTextStopsCountR1inttext);
        }
        // 0xa is the subtitle (0x2) or a full invalidate. The 0x9 below is the title (0x1) or a
        // full invalidate.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, Subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, Title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the layout's variable ids to setters: statusText feeds the subtitle and titleText
        // the title. A value of the wrong type throws ClassCastException at the cast, and an
        // unknown id returns false.
        boolean variableSet = true;
        if (BR.statusText == variableId) {
            setSubtitle((String) variable);
        } else if (BR.titleText == variableId) {
            setTitle((String) variable);
        } else if (BR.stopCount == variableId) {
            setStopCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
