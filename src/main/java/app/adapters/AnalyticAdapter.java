/*
 * Shows a list of Analytic entries as title/value rows in a RecyclerView. The adapter keeps the
 * caller's list without copying it and inflates one row layout per holder. On each bind it copies
 * the entry's title and value into the holder's two text views. Changes to the list appear only
 * after the owner notifies the adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.ridery.conductores.R;

import java.util.ArrayList;

public class AnalyticAdapter extends RecyclerView.Adapter<AnalyticAdapter.AnalyticViewHolder> {

    /**
     * The caller's list, held by reference; its size is the row count.
     */
    private ArrayList<Analytic> analytics;

    public AnalyticAdapter(ArrayList<Analytic> dataList) {
        this.analytics = dataList;
    }

    @Override
    public int getItemCount() {
        return analytics.size();
    }

    @Override
    public void onBindViewHolder(AnalyticViewHolder holder, int position) {
        // Each bind reads the entry at the position afresh, so a recycled holder shows the current
        // row's title and value rather than its earlier ones.
        holder.titleView.setText(analytics.get(position).getTitle());
        holder.valueView.setText(analytics.get(position).getValue());
    }

    @Override
    public AnalyticViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_analitic_item, viewGroup, false);
        return new AnalyticViewHolder(itemView);
    }

    protected class AnalyticViewHolder extends RecyclerView.ViewHolder {
        MyAppTitleFontTextView titleView;
        MyFontTextView valueView;

        public AnalyticViewHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once per inflated row and reused on every later bind
            // of that holder.
            valueView = (MyFontTextView) itemView
                    .findViewById(R.id.tvAnalyticValue);
            titleView = (MyAppTitleFontTextView) itemView
                    .findViewById(R.id.tvAnalyticName);
        }
    }


}
