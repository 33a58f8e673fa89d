/*
 * Shows VehicleDetail names in a list that narrows as text is typed. The full list stays in
 * values. The filter computes a matching subset, and publishResults stores it in filteredItems,
 * which getItem, getCount and getView read instead of the base adapter's data.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.jalnoria.eber.driver.models.responsemodels.VehicleDetail

class VehicleArrayAdapter(
    context: Context,
    resource: Int,
    private val values: List<VehicleDetail>,
) :
    ArrayAdapter<VehicleDetail>(context, resource, values), Filterable {

    /**
     * Starts empty, so getCount reports 0 and nothing is shown until a filter pass has published
     * results.
     */
    private var filteredItems: List<VehicleDetail> = ArrayList()

    override fun getItem(position: Int): VehicleDetail {
        return filteredItems[position]
    }

    override fun getCount(): Int {
        return filteredItems.size
    }

    private val filter = object : Filter() {
        // Turns a chosen item back into text by its name.
        override fun convertResultToString(resultValue: Any): CharSequence {
            return (resultValue as VehicleDetail).name
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null or empty constraint keeps every vehicle; otherwise both sides are lowercased
            // before a substring test, so "ca" matches "Cab" and "Minicab".
            val resultList: List<VehicleDetail> = if (constraint.isNullOrEmpty()) {
                values
            } else {
                values.filter {
                    it.name.lowercase().contains(constraint.toString().lowercase())
                }
            }

            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null results object or null values yields an empty list instead of failing; the
            // cast relies on performFiltering storing a List of VehicleDetail.
            filteredItems = results?.values as List<VehicleDetail>? ?: emptyList()
            notifyDataSetChanged()
        }

    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Reuses convertView when given, otherwise inflates the platform one-line item layout; the
     * constructor's resource argument is not used here.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view =
            convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)

        val countryModel = getItem(position)
        view.findViewById<TextView>(android.R.id.text1).text = countryModel.name

        return view
    }


}
