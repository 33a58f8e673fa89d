/*
 * Lists weeks as start and end dates and highlights the selected one. A tap first reports the week
 * to the subclass through onWeekSelected. Then selectWeek marks only the tapped week as selected
 * and redraws the whole list, and onBindViewHolder colors each row from its isSelected flag.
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

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.WeekData;
import com.ridery.conductores.R;

import java.util.ArrayList;

public abstract class WeekListAdapter extends RecyclerView.Adapter<WeekListAdapter.WeekViewHolder> {

    private Context context;
    private AppDataManager dateFormats;
    private ArrayList<WeekData> weeks;


    public abstract void onWeekSelected(WeekData week);

    public WeekListAdapter(ArrayList<WeekData> weeks, Context context) {
        this.weeks = weeks;
        this.context = context;
        this.dateFormats = AppDataManager.getInstance();
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_list, parent, false);
        return new WeekViewHolder(view);
    }

    /**
     * Writes the flag on every item and clears all but position, so at most one week is selected
     * afterwards; a position outside the list clears them all.
     */
    private void selectWeek(int position) {
        for (int i = 0; i < weeks.size(); ++i)
            weeks.get(i).isSelected = (i == position);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {
        WeekData week = weeks.get(position);
        // Each week's date list must hold at least two entries, index 0 being the start and 1 the
        // end, or get throws IndexOutOfBoundsException.
        holder.startDateView.setText(dateFormats.slashDateFormat.format(week.getListWeekDate().get(0)));
        holder.endDateView.setText(dateFormats.slashDateFormat.format(week.getListWeekDate().get(1)));

        if (week.isSelected) {
            // Resources.getColor(int, Theme) needs API level 23 or newer.
            holder.weekLayout.setBackgroundColor(context.getResources().getColor(R.color.color_app_gray_light, context.getTheme()));
        } else {
            holder.weekLayout.setBackgroundColor(context.getResources().getColor(R.color.color_app_theme_bg, context.getTheme()));
        }

        holder.weekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the flags change, so inside onWeekSelected the previous
                // selection is still marked.
                onWeekSelected(week);
                selectWeek(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {

        private MyFontTextView startDateView, endDateView;
        private LinearLayout weekLayout;

        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);

            startDateView = itemView.findViewById(R.id.tvWeekStartDate);
            endDateView = itemView.findViewById(R.id.tvWeekEndDate);
            weekLayout = itemView.findViewById(R.id.llWeekMain);
        }
    }
}
