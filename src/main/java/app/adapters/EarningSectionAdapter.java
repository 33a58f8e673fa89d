/*
 * Shows earnings as titled groups of name-and-price rows through SectionAdapter. The outer list
 * holds one inner list per group. Its size gives the group count and each inner size gives the row
 * count, and a group's header and rows are both bound from the same inner list.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.ridery.conductores.R;

import java.util.ArrayList;

import app.media.SectionAdapter;

public class EarningSectionAdapter extends SectionAdapter<RecyclerView.ViewHolder> {
    /**
     * Each inner list must hold at least one entry, since the group header reads its title from
     * the first element.
     */
    private ArrayList<ArrayList<EarningData>> section;

    public EarningSectionAdapter(ArrayList<ArrayList<EarningData>> earning) {
        this.section = earning;
    }

    @Override
    public int getChildCount(int section) {
        // The parameter shadows the field, so the field is reached through this.section.
        return this.section.get(section).size();
    }

    @Override
    public int getGroupCount() {
        return section.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // -2 is the section header type, -1 a child row
        switch (viewType) {
            case -2:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()). inflate(R.layout.item_earning_header,parent, false));
                break;
            case -1:
                viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()). inflate(R.layout.item_earning_item,parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // The header text is getTitleMain of the group's first row; for example, a group [A, B]
        // shows A's main title above both rows.
        headerViewHolder.tvEarningHeader.setText(this.section.get(section).get(0).getTitleMain());

    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int section, int childPosition, int viewType) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Child positions index the inner list directly, so childPosition 1 in group 0 binds
        // section.get(0).get(1).
        itemViewHolder.tvName.setText(this.section.get(section).get(childPosition).getTitle());
        itemViewHolder.tvPrice.setText(this.section.get(section).get(childPosition).getPrice());
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView tvPrice;
        MyFontTextView tvName;

        /**
         * Row views are looked up once here and reused on each bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPrice = (MyFontTextView) itemView.findViewById(R.id.tvPrice);
            tvName = (MyFontTextView) itemView.findViewById(R.id.tvName);
        }
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        MyAppTitleFontTextView tvEarningHeader;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvEarningHeader = (MyAppTitleFontTextView) itemView
                    .findViewById(R.id.tvEarningHeader);
        }
    }
}
