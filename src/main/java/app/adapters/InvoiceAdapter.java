/*
 * Lists invoice lines in rows of title, price, subtitle and an optional discount marker, reading
 * each Invoice as it binds. The context is captured from the parent in onCreateViewHolder, which
 * RecyclerView runs before any bind of that holder, so binding relies on that order.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Invoice;
import com.ridery.conductores.R;

import java.util.ArrayList;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {
    private ArrayList<Invoice> invoices;
    private Context context;

    public InvoiceAdapter(ArrayList<Invoice> invoices) {
        this.invoices = invoices;

    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        Invoice invoice = invoices.get(position);


        // Titles are compared with localized strings, so a match needs the invoice title to equal
        // the resource text in the current locale exactly; a match on the promo bonus text
        // replaces the title with a different resource string.
        if (TextUtils.equals(invoice.getTitle(), context.getString(R.string.text_promo_bonus))) {
            holder.titleView.setText(context.getString(R.string.text_promo_code_100_icon));
        } else {
            holder.titleView.setText(invoice.getTitle());
        }
        holder.priceView.setText(invoice.getPrice());
        holder.subPriceView.setText(invoice.getSubTitle());
        // TextUtils.equals treats two nulls as equal and null against text as unequal, so a null
        // title hides the discount view.
        holder.discountView.setVisibility(TextUtils.equals(invoice.getTitle(), context.getResources().getString(R.string.text_referral_bonus)) ? View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    protected class InvoiceViewHolder extends RecyclerView.ViewHolder {

        TextView subPriceView, priceView, titleView,discountView;
        public InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);


            subPriceView = itemView.findViewById(R.id.tvSubPriceValue);
            priceView = itemView.findViewById(R.id.tvPriceValue);
            titleView = itemView.findViewById(R.id.tvTitle);
            discountView=itemView.findViewById(R.id.tvDiscount);

        }
    }
}
