/*
 * Lists per-trip earnings: trip number, payment mode, trip value, tax fees, commission, final
 * profit, balance contribution and cash held by the driver. Every amount goes through one
 * NumberFormat chosen at construction from the stored currency code. Binding sets text colors from
 * each amount's sign, and sets the payment label and cash figure from the trip's payment mode
 * code.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;
import com.ridery.conductores.R;

import java.text.NumberFormat;
import java.util.List;

import app.media.CurrencyFormatHelper;
import app.media.PreferenceHelper;
import app.network.AppDataManager;

public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.EarningViewHolder> {
    private List<TripsEarning> earnings;
    /**
     * Fixed for the adapter's life; a currency code changed in preferences shows only once a new
     * adapter is built.
     */
    private NumberFormat numberFormat;
    private Context context;
    private AppDataManager appFormatter;

    public EarningsAdapter(Context context, List<TripsEarning> earnings) {
        this.earnings = earnings;
        this.context = context;
        appFormatter = AppDataManager.getInstance();
        // Looks up the stored currency code and asks CurrencyFormatHelper for the matching format.
        numberFormat = CurrencyFormatHelper.getInstance(context).getCurrencyFormat(
                PreferenceHelper.getInstance(context).getCurrencyCode());
    }

    @Override
    public int getItemCount() {
        return earnings.size();
    }

    @Override
    public void onBindViewHolder(EarningViewHolder holder, int position) {
        TripsEarning earning = earnings.get(position);
        // The unique id is shown as plain text, without the currency format.
        holder.tvTripNo.setText(String.valueOf(earning.getUniqueId()));
        // Trip value, IGTF fee, commission, provider tax and final profit are all formatted with
        // the same currency format.
        holder.tvTravelValue.setText(numberFormat.format(earning.getTripValue()));
        holder.tvIGTF.setText(numberFormat.format(earning.getIgtfTaxFee()));
        // The commission column shows the admin profit without IGTF, which is shown separately in
        // tvIGTF.
        holder.tvCommission.setText(numberFormat.format(earning.getAdminProfitWithoutIGTF()));
        holder.tvIVA.setText(numberFormat.format(earning.getProviderTaxFee()));
        holder.tvFinalProfitTrip.setText(numberFormat.format(earning.getFinalProfit()));
        // Final profit is always green, whatever its sign.
        holder.tvFinalProfitTrip.setTextColor(context.getResources().getColor(R.color.ridery_green));
        holder.tvContributionBalance.setText(numberFormat.format(earning.getContributionToBalance()));
        // Zero shows black; otherwise the sign picks the color, so -3.5 shows red and 3.5 shows
        // green.
        if (earning.getContributionToBalance() == 0) {
            holder.tvContributionBalance.setTextColor(context.getResources().getColor(R.color.color_black));
        } else {
            holder.tvContributionBalance.setTextColor(earning.getContributionToBalance() < 0 ? context.getResources().getColor(R.color.color_app_red) : context.getResources().getColor(R.color.ridery_green));
        }

        // Reset to black first because only the cash-holding modes below turn it red, and a
        // recycled holder would otherwise keep the red from an earlier row.
        holder.tvCash.setTextColor(context.getResources().getColor(R.color.color_black));
        // Only modes 1 and 6 show getProviderHaveCash, in red; every other mode, listed or not,
        // shows a formatted 0 in black.
        if (earning.getPaymentMode() == 1) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_cash));
            holder.tvCash.setText(numberFormat.format(earning.getProviderHaveCash()));
            holder.tvCash.setTextColor(context.getResources().getColor(R.color.color_app_red));
        } else if (earning.getPaymentMode() == 0 || earning.getPaymentMode() == 11 || earning.getPaymentMode() == 19) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_card));
            // Modes 0, 11 and 19 share the card label.
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 6) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_cash));
            // Mode 6 uses the same cash display as mode 1, under the wallet cash label.
            holder.tvCash.setText(numberFormat.format(earning.getProviderHaveCash()));
            holder.tvCash.setTextColor(context.getResources().getColor(R.color.color_app_red));
        } else if (earning.getPaymentMode() == 7 || earning.getPaymentMode() == 12 || earning.getPaymentMode() == 20) {
            // Modes 7, 12 and 20 share the wallet card label.
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_card));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 8) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_zelle));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 9) {
            // Mode 9 picks between two labels by getIsAutoPago: 1 selects the automatic variant
            // and any other value selects the plain one.
            if (earning.getIsAutoPago() == 1)
                holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_pagomovil_auto));
            else
                holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_pagomovil));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 10) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_corporate));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 3) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_zelle));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 5) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 14) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_zelle1));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 15) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_pos));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 16) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_pos));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 17) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_debitcard));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 18) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_wallet_debitcard));
            holder.tvCash.setText(numberFormat.format(0));
        } else if (earning.getPaymentMode() == 13) {
            holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_zelle1));
            holder.tvCash.setText(numberFormat.format(0));
        } else {
            // Any mode code not matched above, such as 2 or 4, lands here and gets one of the two
            // pago movil labels through the same getIsAutoPago check as mode 9.
            if (earning.getIsAutoPago() == 1)
                holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_pago_movil_auto));
            else
                holder.tvPaymentMode.setText(context.getResources().getString(R.string.text_pago_movil));
            holder.tvCash.setText(numberFormat.format(0));
        }


    }

    @Override
    public EarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_payment_earning, and its views are looked up once in the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_earning, parent, false);
        return new EarningViewHolder(view);
    }

    protected class EarningViewHolder extends RecyclerView.ViewHolder {

        MyFontTextView tvTripNo;
        MyFontTextView tvPaymentMode;
        MyFontTextView tvTravelValue;
        MyFontTextView tvCommission;
        MyFontTextView tvIVA;
        MyFontTextView tvFinalProfitTrip;
        MyFontTextView tvContributionBalance;
        MyFontTextView tvCash;
        MyFontTextView tvIGTF;

        /**
         * Binds each view once by id, so onBindViewHolder only sets text and colors.
         */
        public EarningViewHolder(View itemView) {
            super(itemView);
            tvTripNo = (MyFontTextView) itemView
                    .findViewById(R.id.tvTripNo);
            tvPaymentMode = (MyFontTextView) itemView
                    .findViewById(R.id.tvPaymentMode);
            tvTravelValue = (MyFontTextView) itemView
                    .findViewById(R.id.tvTravelValue);
            tvCommission = (MyFontTextView) itemView
                    .findViewById(R.id.tvCommission);
            tvIVA = (MyFontTextView) itemView
                    .findViewById(R.id.tvIVA);
            tvFinalProfitTrip = (MyFontTextView) itemView
                    .findViewById(R.id.tvFinalProfitTrip);
            tvContributionBalance = (MyFontTextView) itemView
                    .findViewById(R.id.tvContributionBalance);
            tvCash = (MyFontTextView) itemView
                    .findViewById(R.id.tvCash);
            tvIGTF = (MyFontTextView) itemView
                    .findViewById(R.id.tvIGTF);
        }
    }
}
