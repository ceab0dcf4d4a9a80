/*
 * Shows safe places as rows, highlights at most one focused row and reports selection changes back
 * to the fragment view. updateSafePlaceList replaces the list and the focused index together and
 * redraws every row. After that, clicks move or clear the focus locally, redraw only the rows that
 * changed, and call updateSafePlaceName or clearSafePlaceName on the view.
 */
package com.elderex.more.myplaces.safeplace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elderex.hercules.data.model.SafePlace
import com.elderex.more.R
import com.elderex.more.view.loadIcon

import java.util.Locale

class SafePlacesAdapter(val fragmentView: AddSafePlaceMvp.View) : RecyclerView.Adapter<SafePlacesAdapter.SafePlaceViewHolder>() {

    private var safePlaceList: List<SafePlace> = emptyList()

    /**
     * NO_POSITION means no row is highlighted; bind compares each row's position against this
     * value.
     */
    private var focusedPosition: Int = RecyclerView.NO_POSITION

    /**
     * selectedIndex is stored unchecked, so an index that matches no row highlights nothing;
     * notifyDataSetChanged rebinds every row with the new focus.
     */
    fun updateSafePlaceList(safePlaces: List<SafePlace>, selectedIndex: Int) {
        this.safePlaceList = safePlaces
        this.focusedPosition = selectedIndex
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return safePlaceList.size
    }

    // The row layout id doubles as the view type.
    override fun getItemViewType(position: Int): Int {
        return R.layout.safe_place_row_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafePlaceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)
        return SafePlaceViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: SafePlaceViewHolder, position: Int) {
        viewHolder.bind(safePlaceList[position], position)
    }

    inner class SafePlaceViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(safePlace: SafePlace, currentPosition: Int) {
            val safePlaceRow: LinearLayout = view.findViewById(R.id.safe_place_row)
            // The focused row gets the yellow background and all others the grey one, so a rebind
            // is enough to move the highlight.
            safePlaceRow.background = view.context.getDrawable(
                if (currentPosition == focusedPosition) R.drawable.input_rect_yellow
                else R.drawable.input_field_grey
            )

            val safePlaceText: TextView = view.findViewById(R.id.safe_place_text)
            safePlaceText.text = safePlace.name

            val safePlaceIcon: ImageView = view.findViewById(R.id.safe_place_icon)
            // The icon URL is built from the id lowercased in the default locale; the grey circle
            // shows while loading and if the load fails.
            safePlaceIcon.loadIcon(
                String.format("https://parcels.example/_assets/images/safe-place-icons/%s.png", safePlace.id.lowercase(Locale.getDefault())),
                R.drawable.grey_circle,
                R.drawable.grey_circle
            )

            // The listener keeps the position from bind time. For example, with row 2 focused,
            // tapping row 5 sets the focus to 5, redraws rows 2 and 5 and sends row 5's id and
            // name.
            view.setOnClickListener {
                if (currentPosition == focusedPosition) {
                    focusedPosition = RecyclerView.NO_POSITION
                    notifyItemChanged(currentPosition)
                    fragmentView.clearSafePlaceName()
                } else {
                    val previouslySelected = focusedPosition
                    focusedPosition = currentPosition
                    // NO_POSITION is not a real row, so nothing was highlighted and there is
                    // nothing to redraw.
                    if (previouslySelected != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previouslySelected)
                    }
                    notifyItemChanged(currentPosition)
                    fragmentView.updateSafePlaceName(safePlace.id, safePlace.name)
                }
            }
        }
    }
}
