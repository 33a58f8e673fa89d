package app.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.BaseActivity;
import com.jalnoria.eber.driver.TripHistoryActivity;
import com.jalnoria.eber.driver.TripHistoryDetailActivity;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.TripHistory;
import com.ridery.conductores.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import app.media.ApiConfig;
import app.media.AppLog;
import app.media.CurrencyFormatHelper;
import app.media.GlideHelper;
import app.media.PreferenceHelper;
import app.media.ToastUtils;
import app.network.AppDataManager;

/**
 * Trip history with date separator rows. Separator positions index the same trips list, so a
 * separator row is bound from the trip at its position.
 */
public class TripHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private TripHistoryActivity activity;
    private ArrayList<TripHistory> trips;
    private TreeSet<Integer> seperatorPosition;
    private AppDataManager appFormatter;
    private SimpleDateFormat dateFormat;
    private NumberFormat currencyFormat;
    private SimpleDateFormat monthYearFormat;

    public TripHistoryAdapter(TripHistoryActivity activity, ArrayList<TripHistory> trips, TreeSet<Integer> seperatorPosition) {
        this.activity = activity;
        this.trips = trips;
        this.seperatorPosition = seperatorPosition;
        appFormatter = AppDataManager.getInstance();
        // init runs before dateFormat is copied from the formatter.
        appFormatter.init(this.activity);
        dateFormat = appFormatter.dateFormat;
        currencyFormat = CurrencyFormatHelper.getInstance(activity).getCurrencyFormat(
                PreferenceHelper.getInstance(activity).getCurrency());
    }

    /**
     * Uses the same pattern as the header date, so the two strings match when both fall on the
     * same day.
     */
    private String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Opens the detail screen with the trip id, unit and currency, sliding in from the right.
     */
    private void openTripDetail(String tripId, int unit, String currency) {
        Intent intent = new Intent(activity, TripHistoryDetailActivity.class);
        intent.putExtra("trip_id",tripId);
        intent.putExtra("unit",unit);
        intent.putExtra("currency",currency);
        activity.startActivity(intent);
        activity.overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a date separator row, 0 a trip row
        if (seperatorPosition.contains(position)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row types read the trip at this position. Header rows use only its creation time.
        TripHistory tripHistory = trips.get(position);
        if (holder instanceof TripHistoryViewHolder) {
            TripHistoryViewHolder tripHistoryViewHolder = (TripHistoryViewHolder) holder;
            tripHistoryViewHolder.tvHistoryClientName.setText(tripHistory.getFirstName() + " " + tripHistory.getLastName());
            tripHistoryViewHolder.tvHistoryTripCost.setText(currencyFormat.format(tripHistory.getTotal()));
            tripHistoryViewHolder.tvProviderEarning.setText(currencyFormat.format(tripHistory.getProviderServiceFees()));
            // If the time fails to parse, the error is logged and a recycled row keeps its
            // previous time text.
            try {
                Date date = AppDataManager.getInstance().utcIsoFormat
                        .parse(tripHistory.getUserCreateTime());
                tripHistoryViewHolder.tvHistoryTripTime.setText(AppDataManager.getInstance().dateTimeFormat
                        .format(date));

            } catch (ParseException e) {
                AppLog.handleException(TripHistoryAdapter.class.getSimpleName(), e);
            }
            // A completion flag of 0 shows a cancel message: the shipment text for shipments, the
            // trip text otherwise. Otherwise the label is cleared and hidden so recycled rows do
            // not show it.
            if (trips.get(position).getIsTripCompleted() == 0) {
                String messageYouCanceledTrip = "";
                if (tripHistory.isShipment()) {
                    messageYouCanceledTrip = this.activity.getResources().getString(R.string.text_shipment_canceled);
                } else {
                    messageYouCanceledTrip = this.activity.getResources().getString(R.string.text_you_canceled_a_trip);
                }
                tripHistoryViewHolder.tvCanceledBy.setText(messageYouCanceledTrip);

                tripHistoryViewHolder.tvCanceledBy.setVisibility(View.VISIBLE);
            } else {
                tripHistoryViewHolder.tvCanceledBy.setText("");
                tripHistoryViewHolder.tvCanceledBy.setVisibility(View.GONE);
            }
            GlideHelper.with(activity).load(ApiConfig.BASE_URL + tripHistory.getPicture())
                    .error(R.drawable.mr_user)
                    .placeholder(R.drawable.mr_user)
                    .override(200, 200).into(tripHistoryViewHolder.ivClientPhoto);
        } else {
            DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder) holder;
            Date dateToday = new Date();
            String formattedDateToday = dateFormat.format(dateToday);
            String createdTime = "";
            // Defaults to now. If parsing fails, createdTime stays empty, neither Today nor
            // Yesterday matches, and the header shows the current day.
            Date termParsedDate = new Date();
            try {
                termParsedDate = AppDataManager.getInstance().utcIsoFormat
                        .parse(tripHistory.getUserCreateTime());
                createdTime = dateFormat.format(termParsedDate);
            } catch (ParseException e) {
                AppLog.handleException(TripHistoryAdapter.class.getSimpleName(), e);
            }
            // Compared as formatted strings, so any two times on the same day match regardless of
            // the hour.
            if (createdTime.equals(formattedDateToday)) {
                dateHeaderViewHolder.tvDateSeparator.setText(activity.getString(R.string.text_today));
            } else if (createdTime.equals(getYesterdayDate())) {
                dateHeaderViewHolder.tvDateSeparator.setText(activity.getString(R.string.text_yesterday));
            } else {
                String day = ToastUtils.formatDay(Integer
                        .valueOf(appFormatter.dayFormat.format(termParsedDate)));
                // Month names are in Spanish when the app language code is "es", otherwise in US
                // English.
                Locale locale = new Locale("es", "ES");
                String lang = ((BaseActivity) activity).preferenceHelper.getLanguageCode();
                // Rebuilt on each bind, so a language change shows on the next bind without a new
                // adapter.
                monthYearFormat = new SimpleDateFormat("MMMM yyyy", lang.equals("es") ? locale : Locale.US);


                dateHeaderViewHolder.tvDateSeparator.setText(day + ' ' + monthYearFormat
                        .format(termParsedDate));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than 0 or 1 returns a null holder. getItemViewType only returns those
        // two.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itam_trip_history, parent, false);
            holder = new TripHistoryViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_history_date, parent, false);
            holder = new DateHeaderViewHolder(view);
        }
        return holder;
    }

    protected class TripHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvHistoryClientName;
        TextView tvHistoryTripCost;
        TextView tvHistoryTripTime;
        ImageView ivClientPhoto;
        TextView tvCanceledBy;
        LinearLayout llHistory;
        TextView tvProviderEarning;

        public TripHistoryViewHolder(View itemView) {
            super(itemView);
            tvHistoryClientName = (TextView) itemView.findViewById(R.id.tvHistoryClientName);
            tvHistoryTripCost = (TextView) itemView.findViewById(R.id.tvHistoryTripCost);
            tvHistoryTripTime = (TextView) itemView.findViewById(R.id.tvHistoryTripTime);
            ivClientPhoto = (ImageView) itemView.findViewById(R.id.ivClientPhotoDialog);
            tvCanceledBy = (TextView) itemView.findViewById(R.id.tvCanceledBy);
            llHistory = (LinearLayout) itemView.findViewById(R.id.llHistory);
            llHistory.setOnClickListener(this);
            tvProviderEarning = (TextView) itemView.findViewById(R.id.tvProviderEarning);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llHistory:

                    int position = getAdapterPosition();
                    // Only completed trips (flag 1) open the detail screen. Tapping a cancelled
                    // trip does nothing.
                    if (trips.get(position).getIsTripCompleted() == 1) {
                        openTripDetail(trips.get(position).getTripId(), trips.get(position).getUnit(),
                                trips.get(position).getCurrency());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView tvDateSeparator;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            tvDateSeparator = (MyFontTextView) itemView.findViewById(R.id.tvDateSeparator);
        }
    }
}
