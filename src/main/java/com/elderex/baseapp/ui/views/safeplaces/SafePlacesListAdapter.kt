/*
 * Shows a list of safe places and keeps one selected position, displayed either as a highlighted
 * row or as a checked radio button. The host calls updateSafePlaceList to replace the data, the
 * mode and the selection. Each bound row reads the shared focusedPosition and radioButton state. A
 * tap changes that state, refreshes the affected rows and reports the choice, or its clearing, to
 * the SafePlacesMvp.View given to the constructor.
 */
package com.elderex.baseapp.ui.views.safeplaces

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.elderex.baseapp.R
import com.elderex.baseapp.databinding.SafeplacesRowItemBinding
import com.elderex.baseapp.utils.SafePlaceHelper
import com.elderex.hercules.data.model.SafePlace

class SafePlacesListAdapter(val fragmentView: SafePlacesMvp.View) : RecyclerView.Adapter<SafePlacesListAdapter.SafePlacesViewHolder>() {
    private var safePlaceList: List<SafePlace> = emptyList()
    /**
     * Index of the selected row, or -1 when nothing is selected; all view holders share it and
     * their click listeners change it.
     */
    private var focusedPosition: Int = -1
    /**
     * When true, rows show a radio button; when false, the row background shows the selection.
     */
    private var radioButton: Boolean = false

    fun updateSafePlaceList(safePlaces: List<SafePlace>, selectedIndex: Int, radio: Boolean) {
        radioButton = radio
        safePlaceList = safePlaces
        focusedPosition = selectedIndex
        // The list, mode and selection may all change together, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = safePlaceList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafePlacesViewHolder {
        val binding = SafeplacesRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SafePlacesViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: SafePlacesViewHolder, position: Int) {
        viewHolder.bind(safePlaceList[position], position)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so its resource id serves as the only view type.
        return R.layout.safeplaces_row_item
    }

    inner class SafePlacesViewHolder(private var binding: SafeplacesRowItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(safePlace: SafePlace, currentPosition: Int) {
            binding.root.apply {
                binding.safeplacesRadioButton.isVisible = radioButton
                if (radioButton) {
                    binding.safeplacesRadioButton.isChecked = currentPosition == focusedPosition
                    // In radio mode the background stays white whether or not the row is selected,
                    // because the radio button shows the selection.
                    binding.safePlaceRow.background = ContextCompat.getDrawable(context, R.color.white)
                } else {
                    binding.safePlaceRow.background = ContextCompat.getDrawable(context, if (currentPosition == focusedPosition) com.elderex.design.R.drawable.mercury_safeplace_selected else R.drawable.input_field_grey)
                }
                findViewById<TextView>(R.id.safeplaces_text).text = safePlace.name
                // The icon URL comes from SafePlaceHelper by place name, and the default safe
                // place drawable is shown while the icon loads or if it fails.
                SafePlaceHelper.getMercuryImage(safePlace.name) {
                    findViewById<ImageView>(R.id.safeplaces_icon).loadUrl(it, com.elderex.design.R.drawable.ic_default_safeplace, com.elderex.design.R.drawable.ic_default_safeplace)
                }
                // In radio mode only the radio button toggles the selection, otherwise the whole row does
                (if (radioButton) binding.safeplacesRadioButton else this).setOnClickListener {
                    // Tapping the row that is already selected deselects it and tells the view to
                    // clear the chosen name.
                    if (currentPosition == focusedPosition) {
                        focusedPosition = -1
                        notifyItemChanged(currentPosition)
                        fragmentView.clearSafePlaceName()
                    } else {
                        // Both the old and new rows are refreshed so that only one shows as
                        // selected. For example, with row 2 selected, tapping row 5 rebinds rows 2
                        // and 5 and reports row 5's id and name; with nothing selected (-1), only
                        // the tapped row is refreshed.
                        val previousPosition = focusedPosition
                        focusedPosition = currentPosition
                        if (previousPosition != -1) {
                            notifyItemChanged(previousPosition)
                        }
                        notifyItemChanged(currentPosition)
                        fragmentView.updateSafePlaceName(safePlace.id, safePlace.name)
                    }
                }
            }
        }
    }

    /**
     * Loads iconUrl into this view through a Coil loader with an SVG decoder registered, so SVG
     * icons can be decoded.
     */
    private fun ImageView.loadUrl(iconUrl: String, placeholderIcon: Int, errorIcon: Int) {
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry {
                add(SvgDecoder(this@loadUrl.context))
            }
            .build()
        val request = ImageRequest.Builder(context)
            .placeholder(placeholderIcon)
            .error(errorIcon)
            .data(iconUrl)
            .target(this)
            .build()
        imageLoader.enqueue(request)
    }
}
