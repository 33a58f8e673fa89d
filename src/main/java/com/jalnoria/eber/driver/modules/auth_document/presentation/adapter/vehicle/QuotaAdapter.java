/*
 * Shows a RecyclerView list of receipts, one row per receipt in the supplied list, with a quota
 * number and a reformatted due date. The list is kept by reference, so row count and content
 * follow that same list object.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.DocumentActivity;
import com.jalnoria.eber.driver.modules.auth_document.data.models.Receipts;
import com.ridery.conductores.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.network.AppDataManager;

import app.media.AppLog;

public class QuotaAdapter extends RecyclerView.Adapter<QuotaAdapter.QuotaViewHolder> {
    private List<Receipts> receiptsList;
    private Context context;

    public QuotaAdapter(List<Receipts> receiptsList) {
        this.receiptsList = receiptsList;
    }

    /**
     * Parses the ISO-style text with AppDataManager's shared format, then prints it as dd/MM/yyyy
     * in the device locale. For example, day 5 of month 3 prints with two-digit padding as 05/03.
     * On a ParseException it logs the error and returns the empty string, which leaves the row's
     * date blank.
     */
    public String getFormattedExpiredDate(String date) {
        String formattedDate = "";
        try {
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date date1 = AppDataManager.getInstance().isoDefaultZoneFormat
                    .parse(date);
            formattedDate = format.format(Objects.requireNonNull(date1));

        } catch (ParseException e) {
            AppLog.logError(DocumentActivity.class.getSimpleName(), e);
        }
        return formattedDate;
    }

    @Override
    public int getItemCount() {
        return receiptsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuotaViewHolder viewHolder, int position) {
        Receipts receipt = receiptsList.get(position);
        // All three views are forced visible on every bind, so a recycled holder never keeps a
        // state that was set elsewhere.
        viewHolder.textQuota.setVisibility(View.VISIBLE);
        viewHolder.numberQuota.setVisibility(View.VISIBLE);
        viewHolder.quota.setVisibility(View.VISIBLE);
        viewHolder.numberQuota.setText(String.valueOf(receipt.getQuotaNumber()));
        viewHolder.quota.setText(getFormattedExpiredDate(receipt.getDateUntil()));
    }

    @NonNull
    @Override
    public QuotaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_quota, parent, false);
        // The context is overwritten each time a holder is created and is taken from the parent
        // view.
        context = parent.getContext();
        return new QuotaViewHolder(view);
    }

    /**
     * Looks up the three text views once per holder, so binding only sets their text and
     * visibility.
     */
    public static class QuotaViewHolder extends RecyclerView.ViewHolder {
        TextView textQuota, numberQuota, quota;

        public QuotaViewHolder(@NonNull View itemView) {
            super(itemView);
            textQuota = (TextView) itemView.findViewById(R.id.textQuota);
            numberQuota = (TextView) itemView.findViewById(R.id.number_quota);
            quota = (TextView) itemView.findViewById(R.id.quota);
        }
    }
}
