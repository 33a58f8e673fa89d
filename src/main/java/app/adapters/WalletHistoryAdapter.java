/*
 * Shows wallet transactions, each row with date, time, transaction id, a label for the kind of
 * entry and a signed, colored amount. onBindViewHolder parses createdAt as UTC with the shared
 * AppDataManager formatters, then fills the other fields, and getStatusText maps the comment id to
 * a localized label. The wallet status picks the sign, the color and which currency code follows
 * the amount.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.AppLog;
import app.network.AppDataManager;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.WalletHistory;
import com.ridery.conductores.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletHistoryViewHolder> {

    private final ArrayList<WalletHistory> walletHistory;
    private final Context context;
    /**
     * Always gives two decimals and at least one integer digit, e.g. 5 becomes 5.00 and 0.456
     * becomes 0.46; the decimal separator follows the default locale.
     */
    public DecimalFormat amountFormat;

    public WalletHistoryAdapter(Context context, ArrayList<WalletHistory> walletHistory) {
        this.walletHistory = walletHistory;
        this.context = context;
        amountFormat = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public WalletHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_history, parent, false);
        return new WalletHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletHistoryViewHolder holder, int position) {
        WalletHistory history = walletHistory.get(position);
        // The whole bind sits inside the try, so a parse failure also skips the id, label and
        // amount, and a recycled row keeps the earlier transaction's values.
        try {
            // This sets the time zone on the formatter held by the AppDataManager singleton, so it
            // also applies to every other user of utcIsoFormat; it must come before parse so that
            // the string is read as UTC.
            AppDataManager.getInstance().utcIsoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = AppDataManager.getInstance().utcIsoFormat.parse(history.getCreatedAt());
            // Date and time are set only for a non-null date; otherwise both views keep their
            // previous text.
            if (date != null) {
                holder.dateView.setText(AppDataManager.getInstance().readableDateFormat.format(date));
            }
            if (date != null) {
                holder.timeView.setText(AppDataManager.getInstance().shortTimeFormat.format(date));
            }

            // Joins the localized id label and the unique id with one space, e.g. label text L and
            // id 42 give "L 42".
            holder.idView.setText(String.format("%s %s",
                    context.getResources().getString(R.string.text_id),
                    history.getUniqueId()));

            holder.stateView.setText(getStatusText(history.getWalletCommentId()));

            // Only statuses 1 and 2 set the amount; any other value leaves the amount, its color
            // and the status icon as the recycled row had them.
            switch (history.getWalletStatus()) {
                case 1:
                    holder.statusIcon.setBackgroundColor(
                            ResourcesCompat.getColor(context.getResources(),
                                    R.color.color_app_wallet_added, null));

                    holder.amountView.setTextColor(
                            ResourcesCompat.getColor(context.getResources(),
                                    R.color.color_app_wallet_added, null));

                    // Status 1 prints a plus sign and the getToCurrencyCode value, e.g. 12.5 with
                    // code X gives "+12.50 X".
                    holder.amountView.setText(
                            String.format("+%s %s",
                                    amountFormat.format(history.getAddedWallet()),
                                    history.getToCurrencyCode()));
                    break;

                case 2:
                    holder.statusIcon.setBackgroundColor(
                            ResourcesCompat.getColor(context.getResources(),
                                    R.color.color_app_wallet_deduct, null));

                    holder.amountView.setTextColor(
                            ResourcesCompat.getColor(context.getResources(),
                                    R.color.color_app_wallet_deduct, null));

                    // Status 2 formats the same getAddedWallet value with a minus prefix, followed
                    // by the getFromCurrencyCode value, e.g. 7 gives "-7.00" and then that code.
                    holder.amountView.setText(
                            String.format("-%s %s",
                                    amountFormat.format(history.getAddedWallet()),
                                    history.getFromCurrencyCode()));
                    break;
            }

        } catch (ParseException e) {
            AppLog.handleException(WalletHistoryAdapter.class.getName(), e);
        }
    }

    /**
     * Returns the literal NA for any comment id without a case, such as 4, 5 or 7; ids 1, 2, 3, 6
     * and 10 get their localized labels.
     */
    private String getStatusText(int walletCommentId) {
        String statusText = "NA";

        switch (walletCommentId) {
            case 1:
                statusText = context.getResources().getString(
                        R.string.text_wallet_status_added_by_admin);
                break;
            case 2:
                statusText = context.getResources().getString(
                        R.string.text_wallet_status_added_by_card);
                break;
            case 3:
                statusText = context.getResources().getString(
                        R.string.text_wallet_status_added_by_referral);
                break;
            case 6:
                statusText = context.getResources().getString(
                        R.string.text_wallet_status_order_profit);
                break;
            case 10:
                statusText = context.getString(R.string.text_wallet_status_change);
                break;
        }

        return statusText;
    }

    @Override
    public int getItemCount() {
        return walletHistory.size();
    }

    protected static class WalletHistoryViewHolder extends RecyclerView.ViewHolder {

        MyFontTextView dateView, timeView, idView;
        MyAppTitleFontTextView amountView, stateView;

        View statusIcon;

        public WalletHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            idView = itemView.findViewById(R.id.tvWithdrawalID);
            amountView = itemView.findViewById(R.id.tvTransactionAmount);
            dateView = itemView.findViewById(R.id.tvTransactionDate);
            stateView = itemView.findViewById(R.id.tvTransactionState);
            timeView = itemView.findViewById(R.id.tvTransactionTime);
            statusIcon = itemView.findViewById(R.id.ivWalletStatus);
        }
    }

}
