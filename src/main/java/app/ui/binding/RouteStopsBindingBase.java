/*
 * Abstract base for the route-stops binding. It holds final references to the layout's views and
 * the three variable values that the subclass's setters write and executeBindings reads, and it
 * declares those setters. The constructor only assigns fields and passes its first three arguments
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RouteStopsBindingBase extends ViewDataBinding {

    /**
     * Parameter names differ from field names: containerLayout is stored as rootLayout,
     * headerGuideline as guideline, and pickupPinIcon as originPin. RouteStopsBinding passes slots
     * 1, 7 and 5 for these three.
     */
    protected RouteStopsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout containerLayout,
            androidx.constraintlayout.widget.Guideline headerGuideline,
            android.widget.ImageView bottomDotIcon,
            android.widget.ImageView destinationIcon, android.widget.ImageView lineView,
            android.widget.ImageView middleDotIcon, android.widget.ImageView topDotIcon,
            android.widget.ImageView pickupPinIcon,
            com.jalnoria.eber.driver.components.MyFontTextView routeStopSubtitle,
            com.jalnoria.eber.driver.components.MyFontTextView routeStopTitle,
            com.jalnoria.eber.driver.components.MyFontTextView routeStopsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = containerLayout;
        this.guideline = headerGuideline;
        this.bottomDot = bottomDotIcon;
        this.destinationIcon = destinationIcon;
        this.lineView = lineView;
        this.middleDot = middleDotIcon;
        this.topDot = topDotIcon;
        this.originPin = pickupPinIcon;
        this.subtitleView = routeStopSubtitle;
        this.titleView = routeStopTitle;
        this.stopsCountView = routeStopsCount;
    }

    public final android.widget.ImageView bottomDot;

    public final android.widget.ImageView destinationIcon;

    public final androidx.constraintlayout.widget.Guideline guideline;

    public final android.widget.ImageView lineView;

    public final android.widget.ImageView middleDot;

    public final android.widget.ImageView originPin;

    public final android.widget.ImageView topDot;

    /**
     * Backing values for the bound variables. All three may be null, and a null stopCount is bound
     * as zero.
     */
    protected String subtitle;

    public final com.jalnoria.eber.driver.components.MyFontTextView subtitleView;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected String title;

    public final com.jalnoria.eber.driver.components.MyFontTextView titleView;

    protected Integer stopCount;

    public final com.jalnoria.eber.driver.components.MyFontTextView stopsCountView;

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    public abstract void setStopCount(@Nullable Integer stopCount);
}
