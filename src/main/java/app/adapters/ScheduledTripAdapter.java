/*
 * Lists scheduled trips with a day and month-year label, a start time and the pickup address. "See
 * detail" taps go to a subclass through onSeeDetailClick. The three date formatters are built once
 * in the constructor, in Spanish or US English from the language preference, and reused on each
 * bind. On each bind the server start time is parsed, moved into the trip's own time zone and
 * formatted. A timestamp that fails to parse leaves the date and time blank but still shows the
 * address.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Scheduledtrip;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.media.AppLog;
import app.media.PreferenceHelper;
import app.media.ToastUtils;
import app.network.AppDataManager;

public abstract class ScheduledTripAdapter extends RecyclerView.Adapter<ScheduledTripAdapter.ScheduledTripViewHolder> {

    private ArrayList<Scheduledtrip> trips;
    Locale locale;
    /**
     * These formatters are shared by every bind. SimpleDateFormat keeps mutable state, so they
     * must only be used from the thread that binds rows.
     */
    private SimpleDateFormat monthFormat, dayFormat, timeFormat;

    public ScheduledTripAdapter(Context context, ArrayList<Scheduledtrip> trips) {
        this.trips = trips;
        locale = PreferenceHelper.getInstance(context).getLanguage().equals("es") ?
                new Locale("es", "ES") : Locale.US;
        timeFormat = new SimpleDateFormat("h:mm a", locale);
        monthFormat = new SimpleDateFormat("MMMM yyyy", locale);
        dayFormat = new SimpleDateFormat("d", locale);
    }

    protected class ScheduledTripViewHolder extends RecyclerView.ViewHolder {

        MyFontTextView dateView, addressView, timeView, detailButton;

        public ScheduledTripViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.tvBookingDate);
            addressView = view.findViewById(R.id.tvBookingAddress);
            timeView = view.findViewById(R.id.tvBookingTime);
            detailButton = view.findViewById(R.id.tvSeeDetail);
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken when the click happens. RecyclerView gives NO_POSITION
                    // (-1) for a row no longer in the adapter, and implementations receive that
                    // value as is.
                    onSeeDetailClick(getAbsoluteAdapterPosition());
                }
            });
        }
    }

    protected abstract void onSeeDetailClick(int adapterPosition);

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(ScheduledTripViewHolder holder, int position) {
        try {
            Date date = AppDataManager.getInstance().utcIsoFormat.parse(trips.get(position).getServerStartTimeForSchedule());
            // shift the time into the trip's zone, then format it as UTC
            TimeZone tz = TimeZone.getTimeZone(trips.get(position).getTimezone());
            // getOffset includes daylight saving for that instant. For a zone at UTC-4 it is
            // -14,400,000 ms, so a 12:00 UTC start is shown as 8:00 AM. An unknown zone ID yields
            // GMT and no shift.
            date.setTime(date.getTime() + tz.getOffset(date.getTime()));
            // UTC is set on each bind so the shifted instant is printed without the device's own
            // offset being added again.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            monthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String datebooking = dayFormat.format(date);
            // In English the plain day number is passed to ToastUtils.formatDay for its text;
            // Spanish keeps the bare number from dayFormat.
            if (locale.getDisplayLanguage(Locale.ENGLISH).equals("English")) {
                datebooking = ToastUtils.formatDay(Integer.valueOf(dayFormat.format(date)));
            }
            holder.dateView.setText(datebooking + " " + monthFormat.format(date));
            holder.timeView.setText(timeFormat.format(date));
            holder.addressView.setText(trips.get(position).getSourceAddress());
        } catch (ParseException e) {
            holder.dateView.setText("");
            holder.timeView.setText("");
            holder.addressView.setText(trips.get(position).getSourceAddress());
            AppLog.logError(ScheduledTripAdapter.class.getSimpleName(), e);
        }
    }

    @Override
    public ScheduledTripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_trip, parent, false);
        return new ScheduledTripViewHolder(view);
    }
}
