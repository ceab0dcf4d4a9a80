/*
 * Feeds an autocomplete text field with suggestions fetched through the presenter as the user
 * types. The filter's performFiltering asks the presenter for suggestions for the lowercased text.
 * publishResults copies them into filteredSuggestions and hands that list to the presenter.
 * getItem, getCount and getView all read from that list instead of the ArrayAdapter's own storage.
 */
package com.elderex.more.myplaces.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.elderex.hercules.data.model.W3WSuggestion
import com.elderex.more.R
import java.util.Locale

class AutoCompleteW3WAdapter(private val cxt: Context, private val layoutResource: Int, private val presenter: PreciseLocationPresenter) :
    ArrayAdapter<W3WSuggestion>(cxt, layoutResource) {
    /**
     * Replaced in place on each non-empty result, and the presenter is given this same list
     * object.
     */
    val filteredSuggestions = mutableListOf<W3WSuggestion>()

    override fun getItem(position: Int): W3WSuggestion = filteredSuggestions[position]
    override fun getCount(): Int = filteredSuggestions.size

    override fun getView(position: Int, cvt: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is passed in, and inflates the layout only otherwise.
        val itemView: View = cvt ?: LayoutInflater.from(cxt).inflate(layoutResource, parent, false)
        val suggestion = getItem(position)
        itemView.findViewById<TextView>(R.id.autocomplete_text).text = suggestion.words
        itemView.findViewById<TextView>(R.id.autocomplete_text_detail).text = "${suggestion.nearestPlace}, ${suggestion.country}"
        return itemView
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Sets the text written into the field when a suggestion is picked: the words alone,
             * without the place detail.
             */
            override fun convertResultToString(resultValue: Any): CharSequence {
                val result = resultValue as W3WSuggestion
                return result.words
            }

            /**
             * Android runs this on a worker thread, so the presenter call may block here. A null
             * constraint or a null response leaves values null and count 0.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                constraint?.let {
                    val constraintString = constraint.toString()
                    // Locale.ROOT keeps the lowercasing independent of the device language.
                    val results = presenter.getSuggestionsFromW3W(constraintString.toLowerCase(Locale.ROOT))
                    results?.let {
                        val resultsList = results.suggestions.toMutableList()
                        filterResults.values = resultsList
                        filterResults.count = resultsList.size
                    }
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Missing or empty results keep the old list. For example, 3 suggestions replace
                // the list with those 3 and refresh it, while 0 only invalidates.
                if (results.values != null && results.count > 0) {
                    filteredSuggestions.clear()
                    filteredSuggestions.addAll(results.values as MutableList<W3WSuggestion>)
                    presenter.setFilteredSuggestions(filteredSuggestions)
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
