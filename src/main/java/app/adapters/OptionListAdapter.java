/*
 * Backs a spinner-style list of OptionList entries from the list passed in rather than the
 * ArrayAdapter's own storage. getItem and getCount are overridden to read that list. Both the
 * closed view and the drop-down rows are inflated by the superclass and then labelled with the
 * option's name.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalnoria.eber.driver.models.datamodels.OptionList;

import java.util.List;

public class OptionListAdapter extends ArrayAdapter<OptionList> {

    List<OptionList> options;

    public OptionListAdapter(Context context, int resource, List<OptionList> options) {
        super(context, resource);
        this.options = options;
    }

    /**
     * Sets the text only when the inflated view is itself a TextView; any other layout is returned
     * unchanged.
     */
    private View bindText(int position, View view) {
        final OptionList option = getItem(position);
        if (view instanceof TextView) {
            ((TextView) view).setText(option.getName());
        }
        return view;
    }

    @Override
    public OptionList getItem(int position) {
        return options.get(position);
    }

    /**
     * Replaces the contents in place, keeping the same list object the adapter reads from; it does
     * not notify the adapter itself.
     */
    public void setOptions(List<OptionList> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, super.getDropDownView(position, convertView, parent));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, super.getView(position, convertView, parent));
    }
}
