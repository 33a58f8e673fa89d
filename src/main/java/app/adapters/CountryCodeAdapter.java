/*
 * Shows a list of countries with phone code, name and flag text, and narrows it by name prefix.
 * Rows are bound from the adapter's current list, which publishResults replaces whenever a filter
 * run finds matches. The CountryFilter built on the first getFilter call copies the list given at
 * that moment and always searches that copy, so a new prefix is matched against the full set
 * rather than the subset on screen.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Country;
import com.ridery.conductores.R;

import java.util.ArrayList;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder> implements Filterable {
    private ArrayList<Country> countries;
    private Filter filter;

    public CountryCodeAdapter(ArrayList<Country> countries) {
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Returns the list currently shown, which after filtering is the filtered list, so a position
     * taken from the view maps to the right Country here.
     */
    public ArrayList<Country> getCountries() {
        return countries;
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        holder.tvCountryCode.setText(countries.get(position).getCountryphonecode());
        holder.tvCountryName.setText(countries.get(position).getCountryname());
        // The flag value is set as text in a TextView, not loaded as an image.
        holder.tvCountryFlag.setText(countries.get(position).getFlagUrl());
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
        return new CountryCodeViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so its snapshot of countries is the list as it stood at the
        // first call.
        if (filter == null) {

            filter = new CountryFilter(countries);
        }
        return filter;
    }

    protected class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        TextView tvCountryCode;
        TextView tvCountryName;
        View viewDiveCountry;
        TextView tvCountryFlag;


        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            tvCountryCode = (TextView) itemView.findViewById(R.id.tvCountryCodeDigit);
            tvCountryName = (TextView) itemView.findViewById(R.id.tvCountryName);
            viewDiveCountry = (View) itemView
                    .findViewById(R.id.viewDiveCountry);
            tvCountryFlag = (TextView) itemView.findViewById(R.id.tvCountryFlag);
        }
    }

    private class CountryFilter extends Filter {
        private ArrayList<Country> countries = new ArrayList<>();

        public CountryFilter(ArrayList<Country> countries) {
            synchronized (this) {
                // Copies the elements, so later changes to the adapter's list do not reach the
                // filter's own list.
                this.countries.addAll(countries);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString();
            FilterResults results = new FilterResults();

            if (filterString != null && filterString.length() > 0) {
                final ArrayList<Country> matchCountries = new ArrayList<>();

                for (final Country country : countries) {
                    // Case-insensitive prefix match on the name: "ve" and "VE" both keep a country
                    // whose upper-cased name starts with "VE", while a name that only contains
                    // those letters further in is dropped.
                    if (country.getCountryname().toUpperCase().startsWith(filterString.toUpperCase())) {
                        matchCountries.add(country);
                    }
                }
                results.count = matchCountries.size();
                results.values = matchCountries;
            } else {
                synchronized (this) {
                    // An empty constraint hands back the filter's own full copy, which the adapter
                    // then shows directly.
                    results.values = countries;
                    results.count = countries.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // With zero matches the adapter keeps showing its previous list instead of going
            // empty.
            if (results.count != 0) {
                CountryCodeAdapter.this.countries = (ArrayList<Country>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
