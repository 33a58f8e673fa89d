/*
 * Keeps a schedule-trip sheet in step with a ScheduleTripViewModel: the date, time, title, stop
 * count, addresses and the button set each come from one LiveData of the view model. A change to
 * an observed LiveData, a new view model or invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, recomputes only the
 * values whose mask matches, writes them to the views and finally runs the included route-preview
 * binding. Each re-read LiveData is registered again under its own local slot, replacing the
 * earlier registration. The lifecycle owner and invalidation are passed on to the included binding
 * so both layouts update together.
 */
package app.ui.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.ScheduleTripDetail;
import com.ridery.conductores.BR;

import app.uploadpicture.ScheduleTripViewModel;

public class ScheduleTripSheetBinding extends NewScheduleRequestDialogBinding  {

    /**
     * Sized for the 13 view slots that mapBindings fills; the one include sits inside the view in
     * slot 5, and its binding is stored in slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(13);
    /**
     * Views found by resource id rather than by tag, placed in slots 11 and 12; they are handed to
     * the parent but this binding never writes values to them.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES.setIncludes(5, new String[]{"layout_destination_preview"},
                new int[]{10}, new int[]{com.ridery.conductores.R.layout.layout_destination_preview});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.dragHandle, 11);
        VIEW_ID_MAP.put(com.ridery.conductores.R.id.tvRoute, 12);
    }

    /**
     * Pending-work bits, as the masks in executeBindings use them: 0x1 day labels, 0x2 included
     * binding, 0x4 timer flag, 0x8 time labels, 0x10 intermediate stops, 0x20 seconds remainder,
     * 0x40 trip data, 0x80 timer minutes, 0x100 new view model, 0x200 full invalidation. Every bit
     * starts set until the constructor's invalidateAll replaces the value with 0x200. After
     * construction it is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final ConstraintLayout routeContainer;

    /**
     * mapBindings walks the inflated view tree once and returns the 13-slot array that the private
     * constructor unpacks.
     */
    public ScheduleTripSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
    }
    private ScheduleTripSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange. Each
        // cast must match the view type at that slot of the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 8
                , (MyFontButton) bindings[8]
                , (MyFontButton) bindings[7]
                , (MyFontButton) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[6]
                , (MultistopTripBinding) bindings[10]
                , (MyAppTitleFontTextView) bindings[1]
                , (TextView) bindings[12]
                , (MyFontTextView) bindings[3]
                , (MyFontTextView) bindings[4]
                , (MyFontTextView) bindings[2]
        );
        // Clears each bound view's tag once it has been located; the id-mapped views in slots 11
        // and 12 are not touched.
        this.btnCancel.setTag(null);
        this.btnAccept.setTag(null);
        this.btnSkip.setTag(null);
        this.ivClose.setTag(null);
        // Makes this binding the parent of the included route binding.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container that holds the include is kept as a field only so its tag can be cleared
        // here.
        this.routeContainer = (ConstraintLayout) bindings[5];
        this.routeContainer.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDate.setTag(null);
        this.tvTime.setTag(null);
        this.tvAddress.setTag(null);
        // The root must be tagged before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, because 0x200 is part of every mask
                // in executeBindings and so covers any earlier bits.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated too, so both layouts redraw in the same pass.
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
        // a rebind, and false means the change is ignored, as it is for any id outside 0 to 7.
        switch (localFieldId) {
            case 0 :
                return onChangeScheduleDate((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeDestinationPreview((MultistopTripBinding) object, fieldId);
            case 2 :
                return onChangeIsScheduled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeTripTime((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeTripCount((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeTripTimer((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeScheduleTripDetail((LiveData<ScheduleTripDetail>) object, fieldId);
            case 7 :
                return onChangeTripNo((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScheduleDate(LiveData<String> ScheduleDate, int fieldId) {
        // Only a whole-object change (BR._all) marks the date bit. Each handler below follows the
        // same pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDestinationPreview(MultistopTripBinding DestinationPreview, int fieldId) {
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
    private boolean onChangeIsScheduled(LiveData<Boolean> IsScheduled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripTime(LiveData<String> TripTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripCount(LiveData<Integer> TripCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripTimer(LiveData<Integer> TripTimer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleTripDetail(LiveData<ScheduleTripDetail> ScheduleTripDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripNo(LiveData<Integer> TripNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the id that setViewModel notifies with. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ScheduleTripViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScheduleTripViewModel ViewModel) {
        // Bit 0x100 is in every input mask, so the next pass re-reads each LiveData from the new
        // model. With null, every getter is skipped and the values fall back to null, false or 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding itself that the view model property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so changes that arrive during the
        // pass set fresh bits and cause another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ScheduleTripViewModel viewModel = this.viewModel;
        Spanned scheduleDateText = null;
        boolean isScheduled = false;
        int scheduledVisibility = 0;
        int unscheduledVisibility = 0;
        Spanned tripTimeText = null;
        int tripCount = 0;
        int tripCountVisibility = 0;
        String sourceAddress = null;
        String destinationAddress = null;
        Spanned tripNoText = null;

        // 0x3fd is every input bit except 0x2, so a change only in the included binding skips all
        // value reads.
        if ((dirtyFlags & 0x3fdL) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData<String> viewModelScheduleDate = null;
                if (viewModel != null) {
                    viewModelScheduleDate = viewModel.getDayLabels();
                }
                updateLiveDataRegistration(0, viewModelScheduleDate);
                // A missing LiveData or value still becomes a null format argument for the date
                // string, and the result is parsed as HTML.
                String scheduleDate = viewModelScheduleDate != null ? viewModelScheduleDate.getValue() : null;
                scheduleDateText = Html.fromHtml(this.tvDate.getResources()
                        .getString(com.ridery.conductores.R.string.text_scheduled_trip_date, scheduleDate), 0);
            }
            // 0x3a4 combines the timer flag with both timer parts because the title depends on all
            // three. For example, a change to the minutes alone (0x80) still re-reads the flag
            // here so the title is rebuilt, while the button block under 0x304 is skipped.
            if ((dirtyFlags & 0x3a4L) != 0L) {
                LiveData<Boolean> viewModelIsScheduled = null;
                if (viewModel != null) {
                    viewModelIsScheduled = viewModel.getHasTimer();
                }
                updateLiveDataRegistration(2, viewModelIsScheduled);
                Boolean isScheduledValue = null;
                if (viewModelIsScheduled != null) {
                    isScheduledValue = viewModelIsScheduled.getValue();
                }
                // safeUnbox turns a null value into false, so a missing flag counts as not
                // scheduled.
                isScheduled = ViewDataBinding.safeUnbox(isScheduledValue);
                if ((dirtyFlags & 0x3a4L) != 0L) {
                    // 0x2000 marks the scheduled case and is the only gate for the timer read
                    // below; 0x1000 marks the other case.
                    dirtyFlags |= isScheduled ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x304L) != 0L) {
                    boolean scheduled = ViewDataBinding.safeUnbox(isScheduledValue);
                    dirtyFlags |= scheduled ? 0x800L : 0x400L;
                    boolean notScheduled = !scheduled;
                    // Exactly one state is visible. Scheduled shows btnSkip, otherwise the
                    // primary and secondary buttons show; null counts as not scheduled.
                    scheduledVisibility = scheduled ? View.VISIBLE : View.GONE;
                    dirtyFlags |= notScheduled ? 0x20000L : 0x10000L;
                    unscheduledVisibility = notScheduled ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData<String> viewModelTripTime = null;
                if (viewModel != null) {
                    viewModelTripTime = viewModel.getTimeLabels();
                }
                updateLiveDataRegistration(3, viewModelTripTime);
                String tripTime = viewModelTripTime != null ? viewModelTripTime.getValue() : null;
                // Built the same way as the date: a null time still becomes a format argument, and
                // the result is parsed as HTML.
                tripTimeText = Html.fromHtml(this.tvTime.getResources()
                        .getString(com.ridery.conductores.R.string.text_scheduled_trip_time, tripTime), 0);
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData<Integer> viewModelTripCount = null;
                if (viewModel != null) {
                    viewModelTripCount = viewModel.getIntermediateStops();
                }
                updateLiveDataRegistration(4, viewModelTripCount);
                Integer tripCountValue = null;
                if (viewModelTripCount != null) {
                    tripCountValue = viewModelTripCount.getValue();
                }
                // A null count unboxes to 0. Only a count above 0 shows ivClose: 0 stops hides it
                // (GONE), 2 stops shows it.
                tripCount = ViewDataBinding.safeUnbox(tripCountValue);
                boolean hasTrips = ViewDataBinding.safeUnbox(tripCountValue) > 0;
                if ((dirtyFlags & 0x310L) != 0L) {
                    dirtyFlags |= hasTrips ? 0x8000L : 0x4000L;
                }
                tripCountVisibility = hasTrips ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData<ScheduleTripDetail> viewModelScheduleTripDetail = null;
                if (viewModel != null) {
                    viewModelScheduleTripDetail = viewModel.getTripData();
                }
                updateLiveDataRegistration(6, viewModelScheduleTripDetail);
                // One ScheduleTripDetail value feeds the source, destination and unique id. A null
                // detail leaves all three null, and the null id is still formatted into the
                // trip-number text.
                ScheduleTripDetail scheduleTripDetail = null;
                if (viewModelScheduleTripDetail != null) {
                    scheduleTripDetail = viewModelScheduleTripDetail.getValue();
                }
                Integer uniqueId = null;
                if (scheduleTripDetail != null) {
                    sourceAddress = scheduleTripDetail.getSourceAddress();
                    uniqueId = scheduleTripDetail.getUniqueId();
                    destinationAddress = scheduleTripDetail.getDestinationAddress();
                }
                tripNoText = Html.fromHtml(this.tvAddress.getResources()
                        .getString(com.ridery.conductores.R.string.text_scheduled_trip_no, uniqueId), 0);
            }
        }
        // the timer title is only read while the trip is scheduled
        String timerText = null;
        // Runs only when the flag was re-read as true in this pass. When the trip is not
        // scheduled, the timer LiveData are neither read nor registered again here.
        if ((dirtyFlags & 0x2000L) != 0L) {
            LiveData<Integer> viewModelTripTimer = null;
            LiveData<Integer> viewModelTripNo = null;
            if (viewModel != null) {
                viewModelTripTimer = viewModel.getTimerSecondsRemainder();
                viewModelTripNo = viewModel.getTimerMinutes();
            }
            updateLiveDataRegistration(5, viewModelTripTimer);
            updateLiveDataRegistration(7, viewModelTripNo);
            Integer tripTimer = viewModelTripTimer != null ? viewModelTripTimer.getValue() : null;
            Integer tripNo = viewModelTripNo != null ? viewModelTripNo.getValue() : null;
            // Minutes are the first format argument and the seconds remainder is the second;
            // either one may be null.
            timerText = this.tvTitle.getResources()
                    .getString(com.ridery.conductores.R.string.text_assign_schedule_trip_timer, tripNo, tripTimer);
        }
        long titleFlags = dirtyFlags & 0x3a4L;
        // When the 0x3a4 inputs changed, a trip that is not scheduled gets the fixed assign text
        // and a scheduled trip gets the timer text built above.
        String titleText = titleFlags != 0L
                ? !isScheduled ? this.tvTitle.getResources().getString(com.ridery.conductores.R.string.text_assign_schedule_trip) : timerText
                : null;

        if ((dirtyFlags & 0x304L) != 0L) {
            // Cancel and accept always share one visibility and skip always has the opposite one.
            this.btnCancel.setVisibility(unscheduledVisibility);
            this.btnAccept.setVisibility(unscheduledVisibility);
            this.btnSkip.setVisibility(scheduledVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            this.ivClose.setVisibility(tripCountVisibility);
            // The count is set as a variable on the included binding and is applied when that
            // binding executes at the end of this pass.
            this.includedLayout.setStopCount(tripCount);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // The destination goes to the included binding's status text and the source to its
            // title text.
            this.includedLayout.setStatusText(destinationAddress);
            this.includedLayout.setTitleText(sourceAddress);
            TextViewBindingAdapter.setText(this.tvAddress, tripNoText);
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDate, scheduleDateText);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTime, tripTimeText);
        }
        // The included binding runs last so the variables just set on it take effect in this same
        // pass.
        executeBindingsOn(includedLayout);
    }
}
