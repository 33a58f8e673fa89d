/*
 * Keeps a trip row's views in step with a TripsAdapter.TripViewModel: the time, date and fees
 * labels, the rating label, the status icon's visibility and enabled state, the call icon's tint,
 * and the customer name and third-party details each come from one LiveData of the view model.
 * LiveData changes, a new view model or invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-reads and re-registers only the
 * LiveData whose mask matches, writes the affected views and finally runs the included third-party
 * binding. The lifecycle owner and invalidation are passed on to that included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.ridery.conductores.BR;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapters.TripsAdapter;

/**
 * Binds a trip row to a TripsAdapter.TripViewModel. Each observable owns one dirty bit: 0x1 label,
 * 0x2 the included third-party binding, 0x4 visibility, 0x8 date, 0x10 notice, 0x20 third-party
 * username, 0x40 call, 0x80 amount and 0x100 trip detail. 0x200 marks a new view model and 0x400 a
 * full invalidation.
 */
public class TripItemBinding extends ProfileBaseBinding  {

    /**
     * Sized for the 15 view slots that mapBindings fills; the include sits directly in the root
     * view (slot 0), and its binding is stored in slot 8.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(15);
    /**
     * Six views found by resource id, in slots 9 to 14; they are handed to the parent but this
     * binding never writes values to them.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES.setIncludes(0, new String[]{"partial_booking_trip_third_party"},
                new int[]{8}, new int[]{com.ridery.conductores.R.layout.partial_booking_trip_third_party});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.ivCustomerAvatar, 9);
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.tvDateTitle, 10);
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.divider1, 11);
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.tvTimeTitle, 12);
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.divider2, 13);
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.tvProfitTitle, 14);
    }

    /**
     * Every bit starts set until the constructor's invalidateAll replaces the value with 0x400.
     * After construction the field is accessed only inside synchronized(this). Branch bits such as
     * 0x800 to 0x10000 are set only on the local copy during a pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout layoutRoot;

    /**
     * mapBindings walks the inflated tree once and returns the 15-slot array that the private
     * constructor unpacks.
     */
    public TripItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
    }
    private TripItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching localFieldId 0 to 8 in onFieldChange. Each
        // cast must match the view type at that slot of the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 9
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[11]
                , (View) bindings[13]
                , (CircleImageView) bindings[9]
                , (ThirdPartyDetailsBinding) bindings[8]
                , (MyAppTitleFontTextView) bindings[1]
                , (MyAppTitleFontTextView) bindings[5]
                , (MyFontTextView) bindings[10]
                , (MyAppTitleFontTextView) bindings[7]
                , (MyFontTextView) bindings[14]
                , (TextView) bindings[4]
                , (MyAppTitleFontTextView) bindings[6]
                , (MyFontTextView) bindings[12]
        );
        // Clears each bound view's tag once it has been located; the id-mapped views in slots 9 to
        // 14 are left as they are.
        this.ivIcon.setTag(null);
        this.ivStatus.setTag(null);
        // Makes this binding the parent of the included third-party binding.
        setContainedBinding(this.includedLayout);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvLabel.setTag(null);
        this.tvAmount.setTag(null);
        this.tvDescription.setTag(null);
        this.tvStatus.setTag(null);
        // The root must be tagged before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, because 0x400 belongs to every mask
                // in executeBindings (0x7fd, 0x601, 0x640 and the rest), so it covers any earlier
                // bits.
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated too, so both parts of the row redraw in the same
        // pass.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means any dirty bit here or any pending work in the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true schedules
        // a rebind, and any id outside 0 to 8 falls through to false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTripLabel((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeThirdPartyBinding((ThirdPartyDetailsBinding) object, fieldId);
            case 2 :
                return onChangeTripVisibility((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeTripDate((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeTripNotice((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeThirdPartyUsername((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeThirdPartyCall((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeTripAmount((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeTripDetail((MutableLiveData<Trip>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTripLabel(LiveData<String> TripLabel, int fieldId) {
        // Only a whole-object change (BR._all) marks a bit. Each handler below follows the same
        // pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPartyBinding(ThirdPartyDetailsBinding ThirdPartyBinding, int fieldId) {
        // Bit 0x2 is outside every mask in executeBindings, so marking it leads to a pass in which
        // only the included binding does work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripVisibility(LiveData<Boolean> TripVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripDate(LiveData<String> TripDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripNotice(LiveData<Boolean> TripNotice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPartyUsername(LiveData<String> ThirdPartyUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPartyCall(LiveData<Boolean> ThirdPartyCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripAmount(LiveData<String> TripAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripDetail(MutableLiveData<Trip> TripDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the id that setViewModel notifies with. Any other id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((TripsAdapter.TripViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripsAdapter.TripViewModel ViewModel) {
        // Bit 0x200 is in every input mask, so the next pass re-reads all nine LiveData from the
        // new model. With null, each getter is skipped and the values fall back to null, false, 0
        // or GONE.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding itself that the view model property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so changes made during the pass set
        // fresh bits and trigger another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TripsAdapter.TripViewModel viewModel = this.viewModel;
        String tripLabel = null;
        int tripVisibility = 0;
        String tripDate = null;
        boolean tripNotice = false;
        String thirdPartyUsername = null;
        int callTint = 0;
        String tripAmount = null;
        int thirdPartyVisibility = 0;
        String userFullName = null;
        String tripThirdPartyUsername = null;
        boolean tripThirdPartyCall = false;

        // 0x7fd is every input bit except 0x2, so a change only in the included binding skips all
        // value reads.
        if ((dirtyFlags & 0x7fdL) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData<String> viewModelTripLabel = null;
                if (viewModel != null) {
                    // The time label ends up in tvLabel; a missing LiveData or value leaves the
                    // text null.
                    viewModelTripLabel = viewModel.getTimeLabel();
                }
                updateLiveDataRegistration(0, viewModelTripLabel);
                if (viewModelTripLabel != null) {
                    tripLabel = viewModelTripLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData<Boolean> viewModelTripVisibility = null;
                if (viewModel != null) {
                    viewModelTripVisibility = viewModel.getThirdPartyVisibleLive();
                }
                updateLiveDataRegistration(2, viewModelTripVisibility);
                // safeUnbox maps null to false, so the status icon is VISIBLE only for a true
                // value and GONE otherwise.
                boolean visible = ViewDataBinding.safeUnbox(
                        viewModelTripVisibility != null ? viewModelTripVisibility.getValue() : null);
                if ((dirtyFlags & 0x604L) != 0L) {
                    dirtyFlags |= visible ? 0x1000L : 0x800L;
                }
                tripVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData<String> viewModelTripDate = null;
                if (viewModel != null) {
                    viewModelTripDate = viewModel.getDateLabel();
                }
                updateLiveDataRegistration(3, viewModelTripDate);
                if (viewModelTripDate != null) {
                    tripDate = viewModelTripDate.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData<Boolean> viewModelTripNotice = null;
                if (viewModel != null) {
                    viewModelTripNotice = viewModel.getAssociateTripsLive();
                }
                updateLiveDataRegistration(4, viewModelTripNotice);
                // This flag only drives whether the status icon is enabled. Its visibility has a
                // separate bit, so either one can change without touching the other.
                tripNotice = ViewDataBinding.safeUnbox(
                        viewModelTripNotice != null ? viewModelTripNotice.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData<String> viewModelThirdPartyUsername = null;
                if (viewModel != null) {
                    // The rating label is shown in tvStatus even though the local names mention
                    // the third-party username.
                    viewModelThirdPartyUsername = viewModel.getRatingLabel();
                }
                updateLiveDataRegistration(5, viewModelThirdPartyUsername);
                if (viewModelThirdPartyUsername != null) {
                    thirdPartyUsername = viewModelThirdPartyUsername.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData<Boolean> viewModelThirdPartyCall = null;
                if (viewModel != null) {
                    viewModelThirdPartyCall = viewModel.getAssociatedFlagLive();
                }
                updateLiveDataRegistration(6, viewModelThirdPartyCall);
                // A null call flag unboxes to false and so selects the gray colour.
                boolean callActive = ViewDataBinding.safeUnbox(
                        viewModelThirdPartyCall != null ? viewModelThirdPartyCall.getValue() : null);
                if ((dirtyFlags & 0x640L) != 0L) {
                    dirtyFlags |= callActive ? 0x10000L : 0x8000L;
                }
                // An active call uses the dark shadow colour and an inactive one the gray button
                // colour, resolved through the ivIcon view's resources.
                callTint = getColorFromResource(this.ivIcon,
                        callActive ? com.ridery.conductores.R.color.color_app_black_shadow
                        : com.ridery.conductores.R.color.color_gray_buttons);
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData<String> viewModelTripAmount = null;
                if (viewModel != null) {
                    // The fees label ends up in tvAmount.
                    viewModelTripAmount = viewModel.getFeesLabel();
                }
                updateLiveDataRegistration(7, viewModelTripAmount);
                if (viewModelTripAmount != null) {
                    tripAmount = viewModelTripAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                LiveData<Trip> viewModelTripDetail = null;
                if (viewModel != null) {
                    viewModelTripDetail = viewModel.getTripLive();
                }
                // The default is GONE, so the included layout is shown only when a trip is present
                // and reports itself as a third-party trip. For example, a null trip hides it and
                // leaves the name null and the call flag false.
                thirdPartyVisibility = View.GONE;
                updateLiveDataRegistration(8, viewModelTripDetail);
                Trip tripDetail = null;
                if (viewModelTripDetail != null) {
                    tripDetail = viewModelTripDetail.getValue();
                }
                boolean thirdPartyTrip = false;
                // One Trip value supplies the displayed name, the third-party username, the call
                // flag and the third-party flag.
                if (tripDetail != null) {
                    userFullName = tripDetail.getUserFullName();
                    tripThirdPartyUsername = tripDetail.getThirdPartyUsername();
                    tripThirdPartyCall = tripDetail.isThirdPartyCall();
                    thirdPartyTrip = tripDetail.isThirdPartyTrip();
                }
                boolean showThirdParty = ViewDataBinding.safeUnbox(thirdPartyTrip);
                if ((dirtyFlags & 0x700L) != 0L) {
                    dirtyFlags |= showThirdParty ? 0x4000L : 0x2000L;
                }
                if (showThirdParty) {
                    thirdPartyVisibility = View.VISIBLE;
                }
            }
        }

        // background tint lists need API 21
        if ((dirtyFlags & 0x640L) != 0L && getBuildSdkInt() >= 21) {
            // The single resolved colour becomes a colour state list, so the tint is the same in
            // every state.
            this.ivIcon.setBackgroundTintList(Converters.convertColorToColorStateList(callTint));
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.ivStatus.setEnabled(tripNotice);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            this.ivStatus.setVisibility(tripVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            // Visibility is set directly on the included root view. The call flag and the username
            // are variables that take effect when the included binding executes at the end.
            this.includedLayout.getRoot().setVisibility(thirdPartyVisibility);
            this.includedLayout.setThirdParty(tripThirdPartyCall);
            this.includedLayout.setText(tripThirdPartyUsername);
            // The row title shows the full name taken from the Trip, not from a label LiveData.
            TextViewBindingAdapter.setText(this.tvTitle, userFullName);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.tvLabel, tripLabel);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAmount, tripAmount);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDescription, tripDate);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.tvStatus, thirdPartyUsername);
        }
        // The included binding runs last so the values just set on it apply in this same pass.
        executeBindingsOn(includedLayout);
    }
}
