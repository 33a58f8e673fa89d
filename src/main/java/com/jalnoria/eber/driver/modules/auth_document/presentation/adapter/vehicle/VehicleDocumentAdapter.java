/*
 * Binds a list of vehicle Document records into rows of a RecyclerView, with one inflated item
 * layout per document. onBindViewHolder first puts every row view back to a hidden or placeholder
 * default. It then takes one of two paths: RCV documents are rendered from the server's policy
 * message status code, and other documents from their upload, unique-code and expiry flags. Small
 * helpers fill the status badge, the label/value pairs, the alert text and a nested quota list,
 * and format dates as day/month/year. A listener set by the host receives each tap along with the
 * statusVehicle last passed in through the constructor or updateData.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.vehicle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.DocumentActivity;
import com.jalnoria.eber.driver.models.datamodels.Document;
import com.jalnoria.eber.driver.modules.auth_document.data.models.Receipts;
import com.ridery.conductores.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import app.media.AppLog;
import app.network.AppDataManager;

public class VehicleDocumentAdapter extends RecyclerView.Adapter<VehicleDocumentAdapter.VehicleDocumentAdapterViewHolder> {

    private Context context;
    /**
     * Backing list that getItemCount and every bind read directly; updateData swaps in a new
     * reference instead of copying entries.
     */
    private ArrayList<Document> docList;
    private OnDocumentClickListener onDocumentClickListener;
    /**
     * Written during bind for status codes 1 and 3, then handed to the quota list. Being a field,
     * it holds whatever the last such bind stored, and it is only refreshed when the document has
     * RCV data.
     */
    private List<Receipts> receipts;
    /**
     * Not used for rendering; it is only forwarded to the click listener.
     */
    private int statusVehicle;

    public VehicleDocumentAdapter(Context context, ArrayList<Document> docList, int statusVehicle) {
        this.docList = docList;
        this.context = context;
        this.statusVehicle = statusVehicle;
        notifyDataSetChanged();
    }

    private GradientDrawable getBackground(TextView status, int id) {
        // mutate() gives this view its own drawable state, so changing the color does not spread
        // to other rows that share the same background resource. The cast requires the status
        // view's background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) status.getBackground().mutate();
        drawable.setColor(ContextCompat.getColor(status.getContext(), id));
        return drawable;
    }

    /**
     * A fresh QuotaAdapter and LinearLayoutManager are attached only when there are receipts. With
     * null or empty input the list keeps the GONE visibility set at the start of bind.
     */
    private void quotaRecyclerView(RecyclerView recyclerViewQuotas, List<Receipts> receipts, Context context) {
        if (receipts != null && !receipts.isEmpty()) {
            recyclerViewQuotas.setVisibility(View.VISIBLE);
            QuotaAdapter adapterQuotas = new QuotaAdapter(receipts);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerViewQuotas.setLayoutManager(layoutManager);
            recyclerViewQuotas.setAdapter(adapterQuotas);
        }
    }

    /**
     * alert1 is a string resource id. When containsDay is true it is formatted with the grace
     * period as a text argument, so gracePeriod 5 gives getString(alert1, "5"). Otherwise the
     * plain string is used and gracePeriod is ignored.
     */
    private void updateAlertView(TextView alert, Context context, int alert1, int gracePeriod, boolean containsDay) {
        alert.setVisibility(View.VISIBLE);

        Resources res = context.getResources();
        String alertText = containsDay
                ? res.getString(alert1, String.valueOf(gracePeriod))
                : res.getString(alert1);

        alert.setText(alertText);
    }

    /**
     * Shows the status badge with the given text resource on a background tinted with the given
     * color resource.
     */
    private void updateStatus(VehicleDocumentAdapterViewHolder holder, final int statusText, final int backgroundColor) {
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setText(statusText);
        holder.status.setBackgroundDrawable(getBackground(holder.status, backgroundColor));
    }

    /**
     * Makes a label and its value visible together; the label is a string resource id, while the
     * value is already-resolved text.
     */
    private void updateView(TextView textExpiredDate, final int text, TextView expiredDate, String setText) {
        textExpiredDate.setVisibility(View.VISIBLE);
        expiredDate.setVisibility(View.VISIBLE);
        textExpiredDate.setText(text);
        expiredDate.setText(setText);
    }

    /**
     * Parses with the shared ISO formatter from AppDataManager and reprints as two-digit day,
     * two-digit month and four-digit year in the device locale. On a ParseException the error is
     * logged under DocumentActivity's tag and an empty string is returned, so the row shows a
     * blank value.
     */
    public String getFormattedExpiredDate(String expiredDate) {
        String formattedExpiredDate = "";
        try {

            DateFormat outputSdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date parsedDate = AppDataManager.getInstance().isoDefaultZoneFormat.parse(expiredDate);
            formattedExpiredDate = outputSdf.format(Objects.requireNonNull(parsedDate));


        } catch (ParseException e) {
            AppLog.handleException(DocumentActivity.class.getSimpleName(), e);
        }
        return formattedExpiredDate;
    }

    @Override
    public int getItemCount() {
        return docList.size();
    }

    /**
     * Maps the server's frequency key to a label resource. Comparison is exact and null-safe, so
     * null, a different casing or an unknown key falls back to the monthly label: "semester" gives
     * vehicle_Semiannual, while "Semester" gives vehicle_Monthly.
     */
    public int getPaymentFrequencyText(String paymentFrequency) {
        if (Objects.equals(paymentFrequency, "annual")) {
            return R.string.vehicle_annual;
        }
        if (Objects.equals(paymentFrequency, "semester")) {
            return R.string.vehicle_Semiannual;
        }
        if (Objects.equals(paymentFrequency, "fourMonthly")) {
            return R.string.vehicle_Four_monthly;
        }
        if (Objects.equals(paymentFrequency, "quarterly")) {
            return R.string.vehicle_Quarterly;
        }
        if (Objects.equals(paymentFrequency, "bimonthly")) {
            return R.string.vehicle_Bimonthly;
        }
        if (Objects.equals(paymentFrequency, "monthly")) {
            return R.string.vehicle_Monthly;
        }
        return R.string.vehicle_Monthly;
    }

    @Override
    public void onBindViewHolder(VehicleDocumentAdapterViewHolder holder, int position) {
        // The click lambda captures position and document at bind time, so the listener reports
        // the values from this bind.
        final Document document = docList.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onDocumentClickListener != null) {
                onDocumentClickListener.onDocumentClick(position, document, statusVehicle);
            }
        });

        holder.title.setText(document.getName());

        // A new icon is drawn at random on every bind, so a row may show a different one of the
        // four icons after it is rebound.
        Random random = new Random();
        int[] icons = {R.drawable.ic_doc1, R.drawable.ic_doc2, R.drawable.ic_doc3, R.drawable.ic_doc4};
        int index = random.nextInt(icons.length);
        int icon = icons[index];
        holder.icon.setImageResource(icon);
        // Holders are recycled, so each view the branches below may change is first put back to
        // its default. Without this, badges, alerts, quota lists and check icons from a previously
        // bound row would stay visible. The expiry pair uses INVISIBLE so it keeps its space,
        // while the id pair uses GONE.
        holder.recyclerViewQuotas.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
        holder.alert.setVisibility(View.GONE);
        holder.textExpiredDate.setVisibility(View.INVISIBLE);
        holder.textExpiredDate.setText(R.string.text_expire_date);
        holder.expiredDate.setVisibility(View.INVISIBLE);
        holder.textUniqueNumber.setVisibility(View.GONE);
        holder.textUniqueNumber.setText(R.string.text_id_number);
        holder.uniqueNumber.setVisibility(View.GONE);
        holder.iconEdit.setVisibility(View.VISIBLE);
        holder.iconEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_small_right, 0, 0, 0);
        // RCV documents that are not uploaded show the required badge; uploaded ones are rendered
        // only from the policy message status code.
        if (document.isRcv()) {
            if (document.getIsUploaded() == 0) {
                updateStatus(holder, R.string.status_doc_required, R.color.ridery_yellow);
            } else {
                // Policy message status codes sent by the server
                switch (document.getPolicyMessageStatus()) {
                    // The badge is set only for an external RCV whose policy is "active"; any
                    // other code-0 row leaves the status view hidden.
                    case 0:
                        if (document.isHasExternalRcv()) {
                            if (Objects.equals(document.getRcvData().getPolicyStatus(), "active")) {
                                holder.iconEdit.setVisibility(View.GONE);
                                updateStatus(holder, R.string.vehicle_updated, R.color.ridery_green);
                                updateView(holder.textExpiredDate, R.string.vehicle_payment_frequency, holder.expiredDate, (context.getString(getPaymentFrequencyText(document.getRcvData().getPaymentFrequency()))));
                                updateView(holder.textUniqueNumber, R.string.vehicle_policy_expiration, holder.uniqueNumber, (getFormattedExpiredDate(document.getRcvData().getExpiredDate())));
                            }
                        }
                        break;
                    // Pending payment: receipts are taken from the RCV data when present, and the
                    // alert is formatted with the RCV settings' receipt payment grace period. Code
                    // 3 below renders the same way except that its pending alert is not formatted.
                    case 1:
                        if (document.getRcvData() != null)
                            receipts = document.getRcvData().getReceipts();
                        updateStatus(holder, R.string.vehicle_pending_payment, R.color.ridery_yellow);
                        if (document.getRcvData() != null) {
                            updateView(holder.textExpiredDate, R.string.vehicle_payment_frequency, holder.expiredDate, (context.getString(getPaymentFrequencyText(document.getRcvData().getPaymentFrequency()))));
                            updateView(holder.textUniqueNumber, R.string.vehicle_policy_expiration, holder.uniqueNumber, (getFormattedExpiredDate(document.getRcvData().getExpiredDate())));
                            quotaRecyclerView(holder.recyclerViewQuotas, receipts, context);
                        }
                        updateAlertView(holder.alert, this.context, R.string.vehicle_alert, document.getRcvSettings().getRcvReceiptPaymentGracePeriod(), true);
                        break;
                    // Codes 6, 7 and 2 all show the expired badge and the document's own expiry
                    // date rather than the RCV data's. They differ only in the alert: 6 and 2
                    // include the grace period, and 7 does not.
                    case 6:
                        updateStatus(holder, R.string.status_doc_expired, R.color.ridery_red);
                        updateView(holder.textExpiredDate, R.string.vehicle_policy_expiration, holder.expiredDate, (getFormattedExpiredDate(document.getExpiredDate())));
                        updateAlertView(holder.alert, this.context, R.string.vehicle_renew, document.getRcvSettings().getRcvReceiptPaymentGracePeriod(), true);

                        break;
                    case 7:
                        updateStatus(holder, R.string.status_doc_expired, R.color.ridery_red);
                        updateView(holder.textExpiredDate, R.string.vehicle_policy_expiration, holder.expiredDate, (getFormattedExpiredDate(document.getExpiredDate())));
                        updateAlertView(holder.alert, this.context, R.string.vehicle_disabled, 0, false);
                        break;
                    case 2:
                        updateStatus(holder, R.string.status_doc_expired, R.color.ridery_red);
                        updateView(holder.textExpiredDate, R.string.vehicle_policy_expiration, holder.expiredDate, (getFormattedExpiredDate(document.getExpiredDate())));
                        updateAlertView(holder.alert, this.context, R.string.vehicle_renew_disabled, document.getRcvSettings().getRcvReceiptPaymentGracePeriod(), true);

                        break;
                    case 3:
                        if (document.getRcvData() != null)
                            receipts = document.getRcvData().getReceipts();
                        updateStatus(holder, R.string.vehicle_pending_payment, R.color.ridery_yellow);
                        if (document.getRcvData() != null) {
                            updateView(holder.textExpiredDate, R.string.vehicle_payment_frequency, holder.expiredDate, (context.getString(getPaymentFrequencyText(document.getRcvData().getPaymentFrequency()))));
                            updateView(holder.textUniqueNumber, R.string.vehicle_policy_expiration, holder.uniqueNumber, (getFormattedExpiredDate(document.getRcvData().getExpiredDate())));
                            quotaRecyclerView(holder.recyclerViewQuotas, receipts, context);
                        }
                        updateAlertView(holder.alert, this.context, R.string.vehicle_pending, 0, false);
                        break;
                    // Code 5 shows the green updated badge with the document's expiry date and an
                    // unformatted alert.
                    case 5:
                        updateStatus(holder, R.string.vehicle_updated, R.color.ridery_green);
                        updateView(holder.textExpiredDate, R.string.vehicle_policy_expiration, holder.expiredDate, (getFormattedExpiredDate(document.getExpiredDate())));
                        updateAlertView(holder.alert, this.context, R.string.vehicle_other_rcv, 0, false);
                        break;
                    // Code 4 shows the payment frequency from the RCV data but the expiry date
                    // from the document itself. Codes not listed in this switch leave the row in
                    // its reset state.
                    case 4:
                        updateStatus(holder, R.string.vehicle_null, R.color.ridery_red);
                        updateView(holder.textExpiredDate, R.string.vehicle_payment_frequency, holder.expiredDate, (context.getString(getPaymentFrequencyText(document.getRcvData().getPaymentFrequency()))));
                        updateView(holder.textUniqueNumber, R.string.vehicle_policy_expiration, holder.uniqueNumber, (getFormattedExpiredDate(document.getExpiredDate())));
                        updateAlertView(holder.alert, this.context, R.string.vehicle_null_alert, 0, false);

                        break;
                }
            }

        } else {
            // For uploaded non-RCV documents, the identifier and the expiry date are each revealed
            // only when their flag is set and their value is non-empty. Either one switches the
            // trailing icon to a check.
            if (document.getIsUploaded() == 1) {
                if (document.isIsUniqueCode()) {
                    if (!TextUtils.isEmpty(document.getUniqueCode())) {
                        holder.uniqueNumber.setVisibility(View.VISIBLE);
                        holder.textUniqueNumber.setVisibility(View.VISIBLE);
                        holder.uniqueNumber.setText(document.getUniqueCode());
                        holder.iconEdit.setCompoundDrawablesWithIntrinsicBounds(com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0);
                    }
                } else {
                    holder.uniqueNumber.setVisibility(View.GONE);

                }
                if (document.isIsExpiredDate()) {
                    if (!TextUtils.isEmpty(document.getExpiredDate())) {
                        holder.expiredDate.setVisibility(View.VISIBLE);
                        holder.textExpiredDate.setVisibility(View.VISIBLE);
                        String formattedDate = getFormattedExpiredDate(document.getExpiredDate());
                        holder.expiredDate.setText(formattedDate);
                        holder.iconEdit.setCompoundDrawablesWithIntrinsicBounds(com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0);
                    }

                } else {
                    holder.expiredDate.setVisibility(View.INVISIBLE);
                }
                // Documents with neither flag and no option list get the check once a picture
                // exists.
                if (!document.isIsUniqueCode() && !document.isIsExpiredDate()) {
                    if (document.getOptionList() == null) {
                        if (document.getDocumentPicture() != null) {
                            holder.iconEdit.setCompoundDrawablesWithIntrinsicBounds(com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0);
                        }
                    }
                }
                // The next two checks can set the check icon regardless of the flags above: when
                // both the expiry date and the unique code are non-null, or when an option list is
                // present together with a picture.
                if (document.getExpiredDate() != null) {
                    if (document.getUniqueCode() != null) {
                        holder.iconEdit.setCompoundDrawablesWithIntrinsicBounds(com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0);
                    }
                }
                if (document.getOptionList() != null) {
                    if (document.getDocumentPicture() != null) {
                        holder.iconEdit.setCompoundDrawablesWithIntrinsicBounds(com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0);
                    }
                }
                // Expiry is taken from the document's own flag here, not worked out from the date.
                if (document.isIsDocumentExpired()) {
                    updateStatus(holder, R.string.status_doc_expired, R.color.ridery_red);
                }

            } else if (document.getOption() == 1) {

                // This is reached only when the document is not marked uploaded and its option is
                // 1. isUploaded values other than 0 and 1 leave the reset state.
                if (document.getIsUploaded() == 0) {
                    updateStatus(holder, R.string.status_doc_required, R.color.ridery_yellow);
                }
            }
        }

    }

    @Override
    public VehicleDocumentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_document, parent, false);
        return new VehicleDocumentAdapterViewHolder(view);
    }

    public void setOnDocumentClickListener(OnDocumentClickListener listener) {
        this.onDocumentClickListener = listener;
    }

    /**
     * Receives the tapped row's position, its document and the adapter's statusVehicle.
     */
    public interface OnDocumentClickListener {
        void onDocumentClick(int position, Document colorItem, int statusVehicle);
    }

    /**
     * Replaces the list reference and statusVehicle, then redraws every row.
     */
    public void updateData(ArrayList<Document> updateDocList, int statusVehicle) {
        this.docList = updateDocList;
        this.statusVehicle = statusVehicle;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's view lookups, done once per inflated layout, so binds avoid repeated
     * findViewById calls.
     */
    protected class VehicleDocumentAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView textExpiredDate;
        TextView status;
        TextView textUniqueNumber;
        TextView uniqueNumber, expiredDate;
        TextView iconEdit;
        ImageView icon;
        TextView alert;
        RecyclerView recyclerViewQuotas;

        public VehicleDocumentAdapterViewHolder(View itemView) {
            super(itemView);
            // The title and icon ids come from a library's resource class; the other ids come from
            // the app's own.
            title = itemView.findViewById(com.obtafen.lukasdk.R.id.title);
            expiredDate = itemView.findViewById(R.id.expiration_date);
            uniqueNumber = itemView.findViewById(R.id.id_number);
            icon = itemView.findViewById(com.obtafen.lukasdk.R.id.icon);
            textExpiredDate = itemView.findViewById(R.id.text_expired);
            textUniqueNumber = itemView.findViewById(R.id.text_id_number);
            status = itemView.findViewById(R.id.tvStatus);
            iconEdit = itemView.findViewById(R.id.icon_edit);
            alert = itemView.findViewById(R.id.alert);
            recyclerViewQuotas = itemView.findViewById(R.id.recyclerViewQuotas);
        }
    }
}
