/*
 * Shows a list of strings as title rows, placing each item's text in one MyAppTitleFontTextView.
 * The list is held by reference in a public field, so callers can change it directly. After such a
 * change they must notify the adapter for the rows to refresh. The activity parameter is accepted
 * but not stored.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.MainDrawerActivity;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.ridery.conductores.R;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {

    public List<String> items;

    public class StringViewHolder extends RecyclerView.ViewHolder {
        MyAppTitleFontTextView title;

        public StringViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.tvname);

        }
    }


    public StringListAdapter(MainDrawerActivity activity, List<String> items) {
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {

        // toString on a String returns the same text; a null item would throw a
        // NullPointerException here.
        holder.title.setText(items.get(position).toString());

    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the item_selected_accessibility layout, inflated without attaching so
        // RecyclerView can add them itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_accessibility, parent, false);
        return new StringViewHolder(view);
    }


}
