/*
 * Binds one row per trip earning, showing the trip day, final profit, contribution to balance and
 * cash held. Each money value uses the currency format built once in the constructor from the
 * saved currency code. Contribution and cash are colored by sign: zero black, negative red and
 * positive green, while final profit is always green. The day is parsed from the UTC ISO string
 * and reformatted with the shared slash format of the AppDataManager singleton.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.CurrencyFormatHelper;
import app.media.PreferenceHelper;
import app.network.AppDataManager;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;
import com.ridery.conductores.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class TripsEarningAdapter extends RecyclerView.Adapter<TripsEarningAdapter.TripsEarningViewHolder> {

    private List<TripsEarning> earnings;
    private NumberFormat currencyFormat;
    private Context context;

    private AppDataManager dateFormats;

    public TripsEarningAdapter(Context context, List<TripsEarning> earning) {
        this.earnings = earning;
        this.context = context;
        this.dateFormats = AppDataManager.getInstance();
        // The currency code is read once here; a later change to the saved code only shows in a
        // newly created adapter.
        this.currencyFormat = CurrencyFormatHelper.getInstance(context).getCurrencyFormat(PreferenceHelper.getInstance(context).getCurrencyCode());
    }

    @NonNull
    @Override
    public TripsEarningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_week_earning, parent, false);
        return new TripsEarningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TripsEarningViewHolder holder, int position) {
        TripsEarning earning = earnings.get(position);

        // If createdAt does not parse, the exception is only printed and dayView keeps whatever
        // text it had, which on a recycled holder is the previous row's day.
        try {
            holder.dayView.setText(
                    AppDataManager.getInstance().slashDateFormat.format(
                            AppDataManager.getInstance().utcIsoFormat.parse(earning.getCreatedAt())
                    )
            );
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.finalProfitView.setText(currencyFormat.format(earning.getFinalProfit()));
        holder.finalProfitView.setTextColor(context.getResources().getColor(R.color.ridery_green));
        holder.contributionView.setText(currencyFormat.format(earning.getContributionToBalance()));

        // Each branch sets a color because holders are reused; e.g. a contribution of -12.5 takes
        // the red branch, 0 takes black and 3 takes green.
        if (earning.getContributionToBalance() == 0) {
            holder.contributionView.setTextColor(context.getResources().getColor(R.color.color_black));
        } else if (earning.getContributionToBalance() < 0) {
            holder.contributionView.setTextColor(context.getResources().getColor(R.color.color_app_red));
        } else {
            holder.contributionView.setTextColor(context.getResources().getColor(R.color.ridery_green));
        }

        // Cash follows the same three-way sign rule as the contribution above.
        holder.cashView.setText(currencyFormat.format(earning.getProviderHaveCash()));
        if (earning.getProviderHaveCash() == 0) {
            holder.cashView.setTextColor(context.getResources().getColor(R.color.color_black));
        } else if (earning.getProviderHaveCash() < 0) {
            holder.cashView.setTextColor(context.getResources().getColor(R.color.color_app_red));
        } else {
            holder.cashView.setTextColor(context.getResources().getColor(R.color.ridery_green));
        }
    }

    @Override
    public int getItemCount() {
        return earnings.size();
    }

    protected class TripsEarningViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only dayView, finalProfitView, contributionView and cashView are written by
         * onBindViewHolder; the other four keep what the layout gives them.
         */
        MyFontTextView dayView, paymentModeView, travelValueView, commissionView, ivaView, finalProfitView, contributionView, cashView;

        public TripsEarningViewHolder(@NonNull View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.tvTripDay);
            paymentModeView = itemView.findViewById(R.id.tvPaymentMode);
            travelValueView = itemView.findViewById(R.id.tvTravelValue);
            commissionView = itemView.findViewById(R.id.tvCommission);
            ivaView = itemView.findViewById(R.id.tvIVA);
            finalProfitView = itemView.findViewById(R.id.tvFinalProfitTrip);
            contributionView = itemView.findViewById(R.id.tvContributionBalance);
            cashView = itemView.findViewById(R.id.tvCash);
        }
    }
}
