package app.media;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over sections: each section is one header row followed by its child
 * rows. Adapter positions are mapped to (section, child) here; subclasses bind by section.
 * View type -2 is a header, -1 a child.
 */
public abstract class SectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;

    public abstract int getGroupCount();

    public abstract int getChildCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindChildViewHolder(VH holder, int section, int childPosition, int viewType);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getGroupCount(); section++) {
            count += 1 + getChildCount(section);
        }
        return count;
    }

    /** {section, child}: child is -1 on a header row. */
    public int[] getSectionPosition(int position) {
        int start = 0;
        for (int section = 0; section < getGroupCount(); section++) {
            int end = start + getChildCount(section);
            if (position <= end) {
                return new int[]{section, position - start - 1};
            }
            start = end + 1;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return getSectionPosition(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] sectionPosition = getSectionPosition(position);
        if (sectionPosition[1] < 0) {
            onBindHeaderViewHolder(holder, sectionPosition[0]);
        } else {
            onBindChildViewHolder(holder, sectionPosition[0], sectionPosition[1], VIEW_TYPE_ITEM);
        }
    }
}
