/*
 * Shows parcel shops in a recycler list and switches the screen between three panels: the list, a
 * no-shops text and a location-permission message. Callers push data through populate, which
 * reveals the list before handing the items to the adapter. The adapter's toggle callback scrolls
 * the list to a row, and its error callback opens an error dialog. Every public method finds its
 * views through requireView, so it works only while the fragment's view exists.
 */
package com.elderex.parcelshops.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

/**
 * A fragment representing a list of Items.
 */
class ParcelShopFinderListFragment : Fragment() {

    /**
     * Lazy and held by the fragment, so a recreated view reuses this same adapter;
     * setupRecyclerView reassigns its callbacks each time.
     */
    private val parcelShopFinderAdapter by lazy {
        ParcelShopFinderRecyclerViewAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
        = inflater.inflate(R.layout.fragment_parcelshop_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        divider.setDrawable(requireContext().getDrawable(R.drawable.recyler_view_item_divider)!!)

        with(requireView().findViewById<RecyclerView>(R.id.parcel_shop_recycler_view)) {
            adapter = parcelShopFinderAdapter

            // The cast needs the layout to supply a LinearLayoutManager; the toggled row's
            // position lands 20 pixels below the list's top.
            parcelShopFinderAdapter
                .onToggleListener = {
                    (this.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 20)
                }

            parcelShopFinderAdapter
                .onErrorListener = {
                    showErrorMessage(it)
                }

            addItemDecoration(divider)
            setHasFixedSize(true)
        }
    }

    private fun showErrorMessage(message: String) {
        HermesDialog.showErrorAlertDialog(requireContext(), message)
    }

    fun populate(parcelShops: List<ParcelShopItem>) {
        // An empty list still shows the recycler rather than the no-shops text; callers must ask
        // for that explicitly.
        noParcelShopsError(false)
        parcelShopFinderAdapter.setParcelShops(parcelShops)
    }

    fun noParcelShopsError(visible: Boolean) {
        // The permission message is hidden in both branches.
        requireView().findViewById<TextView>(R.id.no_location_permission_text_view)
            .visibility = View.GONE

        if (visible) {
            requireView().findViewById<ViewGroup>(R.id.parcel_shop_recycler_view)
                .visibility = View.GONE
            requireView().findViewById<TextView>(R.id.no_parcel_shops_text_view)
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.no_parcel_shops_text_view)
                .visibility = View.GONE
            requireView().findViewById<ViewGroup>(R.id.parcel_shop_recycler_view)
                .visibility = View.VISIBLE
        }
    }

    fun noLocationPermissionError(msgId: Int) {
        requireView().findViewById<ViewGroup>(R.id.parcel_shop_recycler_view)
            .visibility = View.GONE
        requireView().findViewById<TextView>(R.id.no_parcel_shops_text_view)
            .visibility = View.GONE
        requireView().findViewById<TextView>(R.id.no_location_permission_text_view)
            .visibility = View.VISIBLE

        // msgId must be a string resource id, since setText(Int) looks it up.
        requireView().findViewById<TextView>(R.id.no_location_permission_text_view)
            .setText(msgId)
    }
}
