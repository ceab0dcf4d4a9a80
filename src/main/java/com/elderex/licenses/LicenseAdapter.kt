/*
 * Binds a list of Library entries to rows that can be expanded to show their header text, and
 * turns each row's overflow menu into callbacks on a listener. Expansion state lives in the
 * adapter, not the views. A tap on the expand icon or the title flips that entry's flag and asks
 * RecyclerView to rebind the row, and onBindViewHolder then draws the icon and header from the
 * flag. The menu button builds a new popup on each tap, and the chosen item is forwarded to
 * clickListener with data from the entry at the holder's current position.
 */
package com.elderex.licenses

import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.licenses.LicensesActivity.Library
import com.elderex.licenses.databinding.ElementLicenseBinding

/**
 * Holds the list of {@link Library}s and sets up the views.
 */
class LicenseAdapter(val data: List<Library>): RecyclerView.Adapter<LicenseAdapter.LibraryViewHolder>() {

    /**
     * One flag per entry, all false at first, sized once from data; indexes line up with data only
     * while data keeps that size.
     */
    private val expanded = data.map { false }.toMutableList()
    /**
     * Must be assigned before a menu item is chosen, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: ClickListener

    interface ClickListener{
        /**
         * Receives the tapped entry's license.fullLicense value unchanged.
         */
        fun fullLicenseClick(text: Int)
        fun moreInfoClick(url: String )
    }

    inner class LibraryViewHolder(val binding: ElementLicenseBinding): RecyclerView.ViewHolder(binding.root){

        /**
         * Menu item ids that the popup's click handler switches on to tell the two entries apart.
         */
        private val MENU_MORE_INFO = 100
        private val MENU_FULL_LICENSE = 101

        init {

            InstrumentationCallbacks.setOnClickListenerCalled(binding.libraryExpand, OnClickListener {
                toggle()
            })

            InstrumentationCallbacks.setOnClickListenerCalled(binding.libraryTitle, OnClickListener {
                toggle()
            })
            InstrumentationCallbacks.setOnClickListenerCalled(binding.libraryMenu, OnClickListener { view ->
                val position = adapterPosition
                // A holder that is not bound to a position yet, or is being removed, shows no
                // menu.
                if (position == RecyclerView.NO_POSITION) return@OnClickListener
                val popup = PopupMenu(binding.root.context, view, Gravity.END)
                popup.menu.add(Menu.NONE, MENU_FULL_LICENSE, Menu.NONE, binding.root.context.getString(R.string.license_menu_full_license))
                if (data[position].moreInfoUrl != null) {
                    // Added only when the entry has a URL; its order Menu.FIRST (1) sorts it after
                    // the full-license item (Menu.NONE, 0).
                    popup.menu.add(Menu.NONE, MENU_MORE_INFO, Menu.FIRST, binding.root.context.getString(R.string.license_menu_more_info))
                }
                popup.setOnMenuItemClickListener { item ->
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnMenuItemClickListener false
                    return@setOnMenuItemClickListener when (item.itemId) {
                        MENU_FULL_LICENSE -> {
                            clickListener.fullLicenseClick(data[position].license.fullLicense)
                            true
                        }
                        MENU_MORE_INFO -> {
                            val url = data[position].moreInfoUrl
                            // The !! depends on this item being added only when moreInfoUrl was
                            // non-null.
                            clickListener.moreInfoClick(url!!)
                            true
                        }
                        else -> false
                    }
                }

                popup.show()
            })
        }

        private fun toggle() {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // notifyItemChanged rebinds only this row, so onBindViewHolder redraws it from the
            // flipped flag.
            expanded[position] = !expanded[position]
            notifyItemChanged(position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryViewHolder {
        val binding = ElementLicenseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LibraryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) {
        holder.binding.libraryTitle.text = data[position].title
        // Both branches set the icon, so a recycled holder never keeps the previous row's icon;
        // when collapsed the header is hidden and its old text is left in place.
        if (expanded[position]) {
            holder.binding.libraryExpand.setImageResource(R.drawable.ic_collapse)
            holder.binding.libraryHeader.text = data[position].headerText
            holder.binding.libraryHeader.visibility = View.VISIBLE
        } else {
            holder.binding.libraryExpand.setImageResource(R.drawable.ic_expand)
            holder.binding.libraryHeader.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int = data.size
}
