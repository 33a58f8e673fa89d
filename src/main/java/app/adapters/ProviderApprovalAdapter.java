/*
 * Lists a provider's approval history as rows of date and status. Each bind parses createdAt with
 * the shared UTC format and prints it in the slash date format. It then picks the status text and
 * colour from the history type, or collapses both views to zero size for any other type. Each
 * holder saves the views' inflated layout params, so a recycled row that was collapsed is restored
 * before it shows a known type.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.network.AppDataManager;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.models.datamodels.ProviderApprovalHistory;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class ProviderApprovalAdapter extends RecyclerView.Adapter<ProviderApprovalAdapter.HistoryViewHolder> {

    private ArrayList<ProviderApprovalHistory> approvals;
    private Context context;

    public ProviderApprovalAdapter(Context context, ArrayList<ProviderApprovalHistory> dataList) {
        this.approvals = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return approvals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        Date accountDate = new Date();
        // Stays empty if createdAt fails to parse, so the row shows no date.
        String date = "";
        try {
            accountDate = AppDataManager.getInstance().utcIsoFormat.parse(approvals.get(position).getCreatedAt());
            date = AppDataManager.getInstance().slashDateFormat.format(accountDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.dateView.setText(date);
        // A collapsed row carries the 0×0 params set below, and putting back the saved originals
        // re-expands both views. The comparison is by reference, so only rows whose params were
        // replaced get reset.
        if (holder.dateView.getLayoutParams() != holder.dateParams) {
            holder.dateView.setLayoutParams(holder.dateParams);
            holder.statusView.setLayoutParams(holder.statusParams);
        }

        // Type 1 shows active in green; types 2 and 3 show blocked and suspended, both in red.
        if (approvals.get(position).getHistoryType() == 1) {
            holder.statusView.setText(context.getResources().getString(R.string.text_active));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.ridery_green));

        } else if (approvals.get(position).getHistoryType() == 2) {
            holder.statusView.setText(context.getResources().getString(R.string.text_blocked));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_red_10));

        } else if (approvals.get(position).getHistoryType() == 3) {
            holder.statusView.setText(context.getResources().getString(R.string.text_suspended));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_red_10));

        } else {
            // Any other type shrinks both views to zero width and height. This hides the row's
            // content while the row itself stays in the list, and both views share one params
            // object.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            holder.statusView.setLayoutParams(params);
            holder.dateView.setLayoutParams(params);
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_provider_approved, viewGroup, false);
        return new HistoryViewHolder(itemView);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        MyTitleFontTextView dateView;
        MyAppTitleFontTextView statusView;
        ViewGroup.LayoutParams dateParams;
        ViewGroup.LayoutParams statusParams;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvStatusDate);
            statusView = itemView.findViewById(R.id.tvStatus);
            // Captured right after inflation, before any bind can replace them.
            dateParams = dateView.getLayoutParams();
            statusParams = statusView.getLayoutParams();
        }
    }

}
