/*
 * Binds the trip screen layout: a CoordinatorLayout root with a map, floating buttons, text views
 * and four included layouts. bind finds each required child in order, and wraps each included one
 * in its own nested binding right away. The first missing child ends the search with a
 * NullPointerException naming its resource id. Callers reach the included layouts' views through
 * the nested binding fields rather than through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.driver.components.CustomEventMapView;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.conductores.R;

/**
 * Field names do not always match view ids: tripRequestLayout comes from clTripRequest,
 * countdownBannerLayout from layout_countdown_banner, destinationLayout from layout_destination
 * and thirdPartyLayout from llThirdPartyView.
 */
public final class TripFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RideRequestBinding tripRequestLayout;

    @NonNull
    public final FloatingActionButton fabExpandRoutes;

    @NonNull
    public final FloatingActionButton ivTipTargetLocation;

    @NonNull
    public final ImageView ivTripDriverCar;

    @NonNull
    public final TimerTextBinding countdownBannerLayout;

    @NonNull
    public final DestinationBinding destinationLayout;

    @NonNull
    public final PartnerDetailsBinding thirdPartyLayout;

    @NonNull
    public final ConstraintLayout llTripFragment;

    @NonNull
    public final FrameLayout mapFrameLayout;

    /**
     * Found by the same search as the other children; nothing in this class forwards lifecycle
     * calls to it.
     */
    @NonNull
    public final CustomEventMapView mapView;

    @NonNull
    public final RecyclerView rcvPreference;

    @NonNull
    public final MyFontTextView tvSpeed;

    @NonNull
    public final MyAppTitleFontTextView tvTowingType;

    /**
     * Parameter order follows bind(). The two FloatingActionButtons sit next to each other, so
     * swapping them compiles and binds the wrong button.
     */
    private TripFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RideRequestBinding tripRequestLayout,
            @NonNull FloatingActionButton fabExpandRoutes,
            @NonNull FloatingActionButton ivTipTargetLocation, @NonNull ImageView ivTripDriverCar,
            @NonNull TimerTextBinding countdownBannerLayout,
            @NonNull DestinationBinding destinationLayout,
            @NonNull PartnerDetailsBinding thirdPartyLayout,
            @NonNull ConstraintLayout llTripFragment, @NonNull FrameLayout mapFrameLayout,
            @NonNull CustomEventMapView mapView, @NonNull RecyclerView rcvPreference,
            @NonNull MyFontTextView tvSpeed, @NonNull MyAppTitleFontTextView tvTowingType) {
        this.rootView = rootView;
        this.tripRequestLayout = tripRequestLayout;
        this.fabExpandRoutes = fabExpandRoutes;
        this.ivTipTargetLocation = ivTipTargetLocation;
        this.ivTripDriverCar = ivTripDriverCar;
        this.countdownBannerLayout = countdownBannerLayout;
        this.destinationLayout = destinationLayout;
        this.thirdPartyLayout = thirdPartyLayout;
        this.llTripFragment = llTripFragment;
        this.mapFrameLayout = mapFrameLayout;
        this.mapView = mapView;
        this.rcvPreference = rcvPreference;
        this.tvSpeed = tvSpeed;
        this.tvTowingType = tvTowingType;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only lends layout params; with attachToParent true
        // the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw can name the view that was not found.
        int id;
        missingId: {
            id = R.id.clTripRequest;
            // The include's root is found as a plain View, since its own binding class, not this
            // one, knows its type.
            View clTripRequest = ViewBindings.findChildViewById(rootView, id);
            if (clTripRequest == null) {
                break missingId;
            }
            // Built as soon as its root is found. Any exception from the nested bind propagates
            // out of this method, and if a later lookup fails this nested binding is discarded.
            RideRequestBinding tripRequestLayout = RideRequestBinding.bind(clTripRequest);

            id = R.id.fabExpandRoutes;
            FloatingActionButton fabExpandRoutes = ViewBindings.findChildViewById(rootView, id);
            if (fabExpandRoutes == null) {
                break missingId;
            }

            id = R.id.ivTipTargetLocation;
            FloatingActionButton ivTipTargetLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivTipTargetLocation == null) {
                break missingId;
            }

            id = R.id.ivTripDriverCar;
            ImageView ivTripDriverCar = ViewBindings.findChildViewById(rootView, id);
            if (ivTripDriverCar == null) {
                break missingId;
            }

            id = R.id.layout_countdown_banner;
            View layoutCountdownBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutCountdownBanner == null) {
                break missingId;
            }
            // Same pattern: the include's root is located by this layout's id, then handed to the
            // nested binding.
            TimerTextBinding countdownBannerLayout = TimerTextBinding.bind(layoutCountdownBanner);

            id = R.id.layout_destination;
            View layoutDestination = ViewBindings.findChildViewById(rootView, id);
            if (layoutDestination == null) {
                break missingId;
            }
            DestinationBinding destinationLayout = DestinationBinding.bind(layoutDestination);

            id = R.id.llThirdPartyView;
            View llThirdPartyView = ViewBindings.findChildViewById(rootView, id);
            if (llThirdPartyView == null) {
                break missingId;
            }
            PartnerDetailsBinding thirdPartyLayout = PartnerDetailsBinding.bind(llThirdPartyView);

            id = R.id.llTripFragment;
            // llTripFragment is a child found under the root, not the root itself; the root is the
            // CoordinatorLayout cast below.
            ConstraintLayout llTripFragment = ViewBindings.findChildViewById(rootView, id);
            if (llTripFragment == null) {
                break missingId;
            }

            id = R.id.mapFrameLayout;
            // Example: if mapFrameLayout is absent, the four nested bindings have already been
            // built, the search stops here with id set to mapFrameLayout, and mapView,
            // rcvPreference and the text views are never checked.
            FrameLayout mapFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapFrameLayout == null) {
                break missingId;
            }

            id = R.id.mapView;
            CustomEventMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.rcvPreference;
            RecyclerView rcvPreference = ViewBindings.findChildViewById(rootView, id);
            if (rcvPreference == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            MyFontTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tvTowingType;
            MyAppTitleFontTextView tvTowingType = ViewBindings.findChildViewById(rootView, id);
            if (tvTowingType == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the cast throws ClassCastException
            // if the layout root is not a CoordinatorLayout.
            return new TripFragmentBinding((CoordinatorLayout) rootView, tripRequestLayout,
                    fabExpandRoutes, ivTipTargetLocation, ivTripDriverCar, countdownBannerLayout,
                    destinationLayout, thirdPartyLayout, llTripFragment, mapFrameLayout, mapView,
                    rcvPreference, tvSpeed, tvTowingType);
        }
        // getResourceName gives the full name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
