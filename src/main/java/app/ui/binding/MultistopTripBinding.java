/*
 * Declares the binding contract for a multistop trip view: a stops list and an included
 * route-stops layout, plus four nullable variables (title, status, stop count, whether to show
 * stops). Subclasses implement the setters, which store the value and schedule a rebind;
 * getShowStops only returns the last value stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.driver.components.HalfHeightRecyclerView;

public abstract class MultistopTripBinding extends ViewDataBinding {
    /**
     * Backing fields written by the subclass setters and read in its binding pass; each stays null
     * until its setter runs.
     */
    protected String titleText;

    protected Boolean showStops;

    protected String statusText;

    protected Integer stopCount;
    @NonNull
    public final HalfHeightRecyclerView stopsList;
    @NonNull
    public final RouteStopsBindingBase resumeLayout;

    protected MultistopTripBinding(Object bindingComponent, View root, int localFieldCount,
            HalfHeightRecyclerView stopsList, RouteStopsBindingBase resumeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.stopsList = stopsList;
        this.resumeLayout = resumeLayout;
    }

    public abstract void setTitleText(@Nullable String titleText);

    public @Nullable Boolean getShowStops() {
        return showStops;
    }

    public abstract void setShowStops(@Nullable Boolean showStops);
    public abstract void setStatusText(@Nullable String statusText);

    public abstract void setStopCount(@Nullable Integer stopCount);
}
