/*
 * Binds a trip view model to a trip card layout that contains two included layouts, a profile
 * block and a destination preview. State comes in through setViewModel, through three LiveData
 * objects taken from the view model (pre-accepted, expanded and trip) and through change reports
 * from the included bindings, and each source sets one bit in dirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, recomputes only values whose inputs are dirty,
 * registers the LiveData it reads so later changes come back through onFieldChange, and pushes
 * results into the views and the included bindings. Those LiveData registrations are observed only
 * once setLifecycleOwner has been given an owner, which it also forwards to both included
 * bindings.
 */
package app.ui.binding;

import com.ridery.conductores.BR;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.TripsAdapter;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.ridery.conductores.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;

public class TripDetailsBindingImpl extends NewBookingTripBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout routeContainer;
    @NonNull
    private final ConstraintLayout mapContainer;
    private long dirtyFlags;

    static {
        // Fifteen slots in total: view 5 holds the included profile layout, whose binding lands in
        // slot 11, and view 6 holds the destination preview, bound in slot 12.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(5, new String[]{"partial_booking_trip_customer"},
                new int[]{11}, new int[]{R.layout.partial_booking_trip_customer});
        INCLUDES.setIncludes(6, new String[]{"layout_destination_preview"},
                new int[]{12}, new int[]{R.layout.layout_destination_preview});

        VIEWS_WITH_IDS = new SparseIntArray();
        // These two views are located by id rather than by tag and land in slots 13 and 14.
        VIEWS_WITH_IDS.put(R.id.tvRouteTitle, 13);
        VIEWS_WITH_IDS.put(R.id.tvViewMap, 14);
    }

    public TripDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private TripDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields: 0 is the included profile binding, 1 the
        // pre-accepted LiveData, 2 the included info binding, 3 the expanded LiveData and 4 the
        // trip LiveData; fields 1, 3 and 4 get their objects only when executeBindings registers
        // them.
        super(
                bindingComponent,
                root,
                5,
                (MyFontButton) bindings[10],
                (MyFontButton) bindings[9],
                (ImageView) bindings[8],
                (ProfileBaseBinding) bindings[11],
                (ConstraintLayout) bindings[6],
                (MultistopTripBinding) bindings[12],
                (android.widget.TextView) bindings[4],
                (MyAppTitleFontTextView) bindings[13],
                (MyFontTextView) bindings[2],
                (MyFontTextView) bindings[3],
                (MyFontTextView) bindings[14],
                (View) bindings[7]
        );
        // The -1 start is overwritten with bit 64 by invalidateAll at the end of the constructor.
        dirtyFlags = -1;

        btnAccept.setTag(null);
        btnReject.setTag(null);
        ivIcon.setTag(null);
        // setContainedBinding makes the included binding pass its rebind requests up to this
        // binding.
        setContainedBinding(includedProfile);
        layoutContainer.setTag(null);
        setContainedBinding(includedInfo);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        routeContainer = (RelativeLayout) bindings[1];
        routeContainer.setTag(null);
        mapContainer = (ConstraintLayout) bindings[5];
        mapContainer.setTag(null);

        tvPrice.setTag(null);
        tvSubtitle.setTag(null);
        tvAddress.setTag(null);
        viewDivider.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // Field 0 belongs to the included profile binding, fields 1 to 4 are routed by id, and any
        // other id is ignored.
        if (fieldId != 0) {
            switch (fieldId) {
                case 1:
                    return onAssociateChanged(
                            (LiveData<Boolean>) object,
                            localFieldId
                    );
                case 2:
                    return onDestinationChanged(
                            (MultistopTripBinding) object,
                            localFieldId
                    );
                case 3:
                    return onThirdPartyChanged(
                            (androidx.lifecycle.MutableLiveData<Boolean>) object,
                            localFieldId
                    );
                case 4:
                    return onTripChanged(
                            (androidx.lifecycle.MutableLiveData<Trip>) object,
                            localFieldId
                    );
                default:
                    return false;
            }
        }
        return onBookingChanged((ProfileBaseBinding) object, localFieldId);
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the included layouts' LiveData observed under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includedProfile.setLifecycleOwner(lifecycleOwner);
        includedInfo.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onBookingChanged(ProfileBaseBinding binding, int fieldId) {
        // Only a whole-object change (inner id 0) sets the bit; single-property changes return
        // false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field 1, which executeBindings registers to the view model's pre-accepted LiveData;
     * a change sets bit 2.
     */
    private boolean onAssociateChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field 2, the included info binding; a whole-object change sets bit 4.
     */
    private boolean onDestinationChanged(MultistopTripBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field 3, which executeBindings registers to the view model's expanded LiveData; a
     * change sets bit 8.
     */
    private boolean onThirdPartyChanged(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field 4, the trip LiveData; a change sets bit 16.
     */
    private boolean onTripChanged(androidx.lifecycle.MutableLiveData<Trip> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TripsAdapter.TripViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 32 marks a new view model, and every mask in executeBindings includes it, so each
        // LiveData it supplies is re-read and re-registered.
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirty;
        boolean associateTrips;
        boolean notAssociate;
        boolean notExpanded;
        TripsAdapter.TripViewModel viewModel;
        boolean preAccepted;
        boolean acceptEnabled;
        Trip trip;
        Spanned spanText;
        Boolean preAcceptedVal;
        int multistopVisibility;
        int routesCount;
        int preAcceptedColor;
        int thirdPartyVisibility;
        int acceptVisibility;
        int associateVisibility;
        int preAcceptedVisibility;
        String sourceAddress;
        String destinationAddress;
        LiveData<Boolean> preAcceptedLiveData;
        Resources res;
        String rawText;
        // Snapshot and clear under the lock, so a setter running meanwhile leaves its bit for the
        // next pass instead of losing it.
        synchronized (this) {
            localDirty = dirtyFlags;
            dirtyFlags = 0;
        }

        sourceAddress = null;
        preAcceptedLiveData = null;
        viewModel = this.mViewModel;

        // Bits: 1 profile, 2 pre-accepted, 4 info, 8 expanded, 16 trip, 32 view model, 64 full
        // refresh; 122 is 2+8+16+32+64, every input this block computes from.
        if ((localDirty & 122) != 0) {
            // 98 is 2+32+64: the pre-accepted value is recomputed when it changed, the view model
            // changed or everything is invalid.
            long preAcceptedDirty = localDirty & 98;
            if (preAcceptedDirty != 0) {
                preAcceptedLiveData = viewModel != null
                        ? viewModel.getPreAcceptedLive()
                        : null;
                // Registering on each recompute moves observation to the current view model's
                // LiveData; passing null removes the earlier registration.
                updateLiveDataRegistration(1, preAcceptedLiveData);
                preAcceptedVal = preAcceptedLiveData != null
                        ? preAcceptedLiveData.getValue()
                        : null;
                // A null view model, LiveData or value counts as false, which gives the black
                // shadow color and an enabled accept button.
                preAccepted = ViewDataBinding.safeUnbox(preAcceptedVal);
                if (preAcceptedDirty != 0) {
                    localDirty = preAccepted ? (localDirty | 4096) : (localDirty | 2048);
                }
                preAcceptedColor = ViewDataBinding.getColorFromResource(
                        routeContainer,
                        preAccepted
                                ? R.color.ridery_yellow
                                : R.color.color_app_black_shadow
                );
                acceptEnabled = ViewDataBinding.safeUnbox(!preAccepted);
            } else {
                preAcceptedColor = 0;
                acceptEnabled = false;
                preAccepted = false;
                preAcceptedLiveData = null;
                preAcceptedVal = null;
            }

            // 104 is 8+32+64; when expanded is true the included info binding is told not to show
            // stops.
            if ((localDirty & 104) != 0) {
                LiveData<Boolean> tripExpanded = viewModel != null
                        ? viewModel.getExpandedLive()
                        : null;
                updateLiveDataRegistration(3, tripExpanded);
                boolean expanded = ViewDataBinding.safeUnbox(tripExpanded != null
                        ? tripExpanded.getValue()
                        : null);
                notExpanded = !expanded;
            } else {
                notExpanded = false;
            }

            // 114 is 2+16+32+64; the trip is read even when only the pre-accepted bit is set,
            // because associateTrips decides whether the price view may show.
            if ((localDirty & 114) != 0) {
                LiveData<Trip> tripLiveData = viewModel != null
                        ? viewModel.getTripLive()
                        : null;
                updateLiveDataRegistration(4, tripLiveData);
                trip = tripLiveData != null
                        ? tripLiveData.getValue()
                        : null;

                // 112 is 16+32+64: addresses, subtitle, icon, divider and button visibility depend
                // only on the trip and view model.
                long tripDirty = localDirty & 112;
                if (tripDirty != 0) {
                    int uniqueId;
                    boolean multiStop;
                    int tripRoutesCount;
                    if (trip != null) {
                        sourceAddress = trip.getSourceAddress();
                        uniqueId = trip.getUniqueId();
                        multiStop = trip.isMultiStop();
                        tripRoutesCount = trip.getRoutesCount();
                        destinationAddress = trip.getDestinationAddress();
                    } else {
                        // With no trip the id is 0 and the route count 0, so the stop count passed
                        // on becomes -1.
                        uniqueId = 0;
                        multiStop = false;
                        tripRoutesCount = 0;
                        destinationAddress = null;
                    }
                    if (tripDirty != 0) {
                        localDirty |= multiStop ? 16384 : 8192;
                    }
                    res = tvSubtitle.getResources();
                    // Formats the trip's unique id into the scheduled-trip string, which is then
                    // parsed as HTML in legacy mode.
                    rawText = res.getString(R.string.text_scheduled_trip, uniqueId);
                    // 0 is View.VISIBLE and 8 is View.GONE; the icon and divider show only on
                    // multi-stop trips.
                    multistopVisibility = multiStop ? 0 : 8;
                    int unboxedRoutesCount = ViewDataBinding.safeUnbox(tripRoutesCount);
                    spanText = Html.fromHtml(rawText, 0);
                    // One route is subtracted; for example a trip with 4 routes reports 3 stops to
                    // the included info binding.
                    routesCount = unboxedRoutesCount - 1;
                } else {
                    multistopVisibility = 0;
                    routesCount = 0;
                    spanText = null;
                    destinationAddress = null;
                }

                if (trip != null) {
                    // Read outside the trip-only check because the pre-accepted path under mask
                    // 114 also needs it.
                    associateTrips = trip.isAssociateTrips();
                } else {
                    associateTrips = false;
                }

                if ((localDirty & 112) != 0) {
                    localDirty |= associateTrips
                            ? 65536 | 262144 | 1048576
                            : 32768 | 131072 | 524288;
                }

                notAssociate = !associateTrips;

                if ((localDirty & 114) != 0) {
                    // Bit 4194304 asks the block below to re-read the pre-accepted value for a
                    // non-associate trip.
                    localDirty |= notAssociate ? 4194304 : 2097152;
                }

                if ((localDirty & 112) != 0) {
                    // Associate trips hide the accept button and show the reject button; other
                    // trips do the reverse.
                    acceptVisibility = associateTrips ? 8 : 0;
                    associateVisibility = associateTrips ? 0 : 8;
                } else {
                    acceptVisibility = 0;
                    associateVisibility = 0;
                }
            } else {
                multistopVisibility = 0;
                routesCount = 0;
                associateTrips = false;
                notAssociate = false;
                acceptVisibility = 0;
                associateVisibility = 0;
                sourceAddress = null;
                trip = null;
                destinationAddress = null;
                spanText = null;
            }
        } else {
            preAcceptedColor = 0;
            multistopVisibility = 0;
            acceptEnabled = false;
            notExpanded = false;
            routesCount = 0;
            preAccepted = false;
            associateTrips = false;
            notAssociate = false;
            acceptVisibility = 0;
            associateVisibility = 0;
            sourceAddress = null;
            trip = null;
            destinationAddress = null;
            spanText = null;
            preAcceptedVal = null;
        }

        // When only the trip changed, mask 98 was clear and preAccepted was left false, so this
        // re-read gives the price view the real value. Example: bit 16 alone, a non-associate trip
        // and pre-accepted true end with tvPrice VISIBLE rather than GONE.
        if ((localDirty & 4194304) != 0) {
            LiveData<Boolean> prePayLiveData = viewModel != null
                    ? viewModel.getPreAcceptedLive()
                    : preAcceptedLiveData;
            updateLiveDataRegistration(1, prePayLiveData);
            preAcceptedVal = prePayLiveData != null
                    ? prePayLiveData.getValue()
                    : preAcceptedVal;
            preAccepted = ViewDataBinding.safeUnbox(preAcceptedVal);
            if ((localDirty & 98) != 0) {
                localDirty = preAccepted ? (localDirty | 4096) : (localDirty | 2048);
            }
        }

        boolean thirdPartyTrip;
        // Bit 262144 is set only for associate trips, so the third-party flag is read only for
        // those.
        if ((localDirty & 262144) != 0 && trip != null) {
            thirdPartyTrip = trip.isThirdPartyTrip();
        } else {
            thirdPartyTrip = false;
        }

        if ((localDirty & 112) != 0) {
            // The address view is shown only for an associate trip that is also a third-party
            // trip.
            if (!associateTrips) {
                thirdPartyTrip = false;
            }

            if ((localDirty & 112) != 0) {
                localDirty |= thirdPartyTrip ? 1024 : 512;
            }

            thirdPartyVisibility = thirdPartyTrip ? 0 : 8;
        } else {
            thirdPartyVisibility = 0;
        }

        if ((localDirty & 114) != 0) {
            // Associate trips never show the price; otherwise it follows the pre-accepted value.
            if (!notAssociate) {
                preAccepted = false;
            }

            if ((localDirty & 114) != 0) {
                localDirty |= preAccepted ? 256 : 128;
            }
            preAcceptedVisibility = preAccepted ? 0 : 8;
        } else {
            preAcceptedVisibility = 0;
        }

        if ((localDirty & 98) != 0) {
            // The accept button is disabled once the trip is pre-accepted.
            btnAccept.setEnabled(acceptEnabled);
            // setBackgroundTintList exists only from API level 21, so older devices skip the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                routeContainer.setBackgroundTintList(
                        Converters.convertColorToColorStateList(preAcceptedColor));
            }
        }

        if ((localDirty & 112) != 0) {
            btnAccept.setVisibility(acceptVisibility);
            btnReject.setVisibility(associateVisibility);
            ivIcon.setVisibility(multistopVisibility);
            // The destination address goes to the status text and the source address to the title
            // text of the included info binding.
            includedInfo.setStatusText(destinationAddress);
            includedInfo.setTitleText(sourceAddress);
            includedInfo.setStopCount(routesCount);
            TextViewBindingAdapter.setText(tvSubtitle, spanText);
            tvAddress.setVisibility(thirdPartyVisibility);
            viewDivider.setVisibility(multistopVisibility);
        }

        if ((localDirty & 96) != 0) {
            includedProfile.setViewModel(viewModel);
        }
        if ((localDirty & 104) != 0) {
            includedInfo.setShowStops(notExpanded);
        }
        if ((localDirty & 114) != 0) {
            tvPrice.setVisibility(preAcceptedVisibility);
        }

        // Runs the included bindings' own pending work in this same pass, after they have received
        // their new values.
        ViewDataBinding.executeBindingsOn(includedProfile);
        ViewDataBinding.executeBindingsOn(includedInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending work in either included binding also counts.
        return includedProfile.hasPendingBindings() || includedInfo.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so the next pass recomputes and
            // sets every view; the included bindings are invalidated too.
            dirtyFlags = 64;
        }
        includedProfile.invalidateAll();
        includedInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is declared here; other ids return false, and a value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TripsAdapter.TripViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
