/*
 * Lists cities by full name and narrows the list by prefix search. getFilter lazily builds one
 * CityFilter holding a copy of the list as it was at that first call. Each search runs over that
 * copy, and publishResults swaps the adapter's cities for the matches and refreshes the view.
 * getCities returns whichever list is showing now, filtered or full.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.City;
import com.ridery.conductores.R;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> implements Filterable {

    private ArrayList<City> cities;
    private Filter filter;

    public CityAdapter(ArrayList<City> data) {
        this.cities = data;
    }

    @Override
    public Filter getFilter() {
        // Built once and reused afterwards, so searches always run over the snapshot taken at this
        // first call.
        if (filter == null)
            filter = new CityAdapter.CityFilter(cities);
        return filter;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    @Override
    public void onBindViewHolder(CityViewHolder viewHolder, int position) {
        viewHolder.nameView.setText(cities.get(position).getFullCityName());
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup view, int position) {
        View itemView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.item_city_name_code, view, false);
        return new CityViewHolder(itemView);
    }

    protected class CityViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView nameView;
        View divider;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (MyFontTextView) itemView
                    .findViewById(R.id.tvItemCountryName);

            divider = itemView.findViewById(R.id.viewDiveCity);
        }
    }

    private class CityFilter extends Filter {
        /**
         * Copied at construction, so it stays independent of later replacements of the adapter's
         * cities field.
         */
        private ArrayList<City> allCities = new ArrayList<>();

        public CityFilter(ArrayList<City> vals) {
            synchronized (this) {
                allCities.addAll(vals);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence s) {
            String filterText = s.toString();
            FilterResults filterResults = new FilterResults();

            // Case-insensitive prefix match on the full name: the query "san" matches "San Pedro"
            // but not "Puerto San". An empty query returns the whole snapshot.
            if (filterText.length() > 0) {
                ArrayList<City> filteredList = new ArrayList<>();
                for (City city : allCities) {
                    if (city.getFullCityName().toUpperCase().startsWith(filterText.toUpperCase())) {
                        filteredList.add(city);
                    }
                }
                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
            } else {
                synchronized (this) {
                    filterResults.values = allCities;
                    filterResults.count = allCities.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults filterResults) {

            // When nothing matches, count is 0 and the previous list stays on screen; otherwise
            // the matches replace cities.
            if (filterResults.count != 0) {

                // Unchecked cast; performFiltering stores either filteredList or allCities in
                // values, both ArrayList<City>.
                cities = (ArrayList<City>) filterResults.values;
                notifyDataSetChanged();
            }

        }
    }
}
