/*
 * Backs a dropdown of Color values with a Filter that narrows the full list by case-insensitive
 * substring match on each colour's label. The filter builds the matching sublist in FilterResults
 * and then publishes it into visibleItems. getCount, getItem and getView all read visibleItems
 * rather than the list given to the ArrayAdapter superclass. Nothing is listed until the filter
 * has published at least once, because visibleItems starts empty.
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
import app.media.PreferenceHelper
import com.jalnoria.eber.driver.models.datamodels.Color
import java.util.Locale

class ColorFilterAdapter(
    context: Context,
    resource: Int,
    values: List<Color>
) : ArrayAdapter<Color>(context, resource, values), Filterable {

    /**
     * Unfiltered source list; every filter pass starts from it, so earlier matches never narrow
     * later ones.
     */
    private var allItems = values
    private var visibleItems: List<Color> = mutableListOf()
    private val settings = PreferenceHelper.getInstance(context)

    private val colorFilter = object : Filter() {
        // This is the text the hosting view shows once a suggestion is picked; it is the same
        // label the rows display.
        override fun convertResultToString(resultValue: Any): CharSequence {
            val color = resultValue as Color
            return this@ColorFilterAdapter.getColorLabel(color)
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null or empty constraint returns the whole source list.
            val result = if (constraint.isNullOrEmpty()) {
                allItems
            } else {
                allItems.filter {
                    // Label and keyword are both lowercased with the default locale. For example,
                    // label "Dark Blue" and input "BLU" become "dark blue" and "blu", so the
                    // colour matches.
                    val label = getColorLabel(it).lowercase(Locale.getDefault())
                    val keyword = constraint.toString().lowercase(Locale.getDefault())
                    label.contains(keyword)
                }
            }

            results.values = result
            results.count = result.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            visibleItems = if (results?.values == null) {
                emptyList()
            } else {
                results.values as List<Color>
            }
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Color {
        return visibleItems[position]
    }
    fun getColorLabel(color: Color): String {
            return color.esName
    }
    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getFilter(): Filter {
        return colorFilter
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        val item = getItem(position)

        val textView: TextView = view.findViewById(android.R.id.text1)
        textView.text = getColorLabel(item)

        return view
    }
}
