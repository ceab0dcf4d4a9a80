/*
 * Shows parcel shops as markers on a map held in a child SupportMapFragment, with a detail panel
 * for the tapped marker. onViewCreated calls setupMap, which creates the map and wires the camera
 * and search-button listeners. populate stores the list and draws one marker per item, tagged with
 * its position, and onMarkerClick reads that tag back to find the item. populate must run before
 * any marker tap, since parcelShopItems is lateinit.
 */
package com.elderex.parcelshops.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem

class ParcelShopFinderMapFragment : Fragment(), GoogleMap.OnMarkerClickListener {
  /**
   * Set by setupMap each time the view is created, so it always refers to the current map
   * fragment, even before that commit lands.
   */
  private var mapFragment: SupportMapFragment? = null
  private val presenter = ParcelShopFinderMapPresenter()
  private lateinit var parcelShopItems: List<ParcelShopItem>

  /**
   * Both callbacks do nothing until the host assigns them; the first gets the visible map bounds,
   * the second gets error text from the detail panel.
   */
  var onSearchThisAreaClicked: (LatLngBounds) -> Unit = { }
  var onError: (String) -> Unit = { }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_parcelshop_map, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupMap()
  }

  override fun onMarkerClick(marker: Marker): Boolean {
    // Marker tags hold the item's 1-based position in the list
    val markerTag = (marker.tag as Int)
    // A tag past the list end, such as 5 with four items, is ignored; returning true still stops
    // the map's default info window and centering.
    if(markerTag > parcelShopItems.size) {
      return true
    }
    val parcelShopItem = parcelShopItems[markerTag - 1]
    requireView().findViewById<ParcelShopItemMapLayout>(R.id.map_pin_detail_container).setParcelShop(parcelShopItem, {
      onError(it)
    })
    requireView().findViewById<LinearLayout>(R.id.map_pin_detail_container).visibility = View.VISIBLE
    // Because the default centering is suppressed, the camera is moved to the tapped marker here.
    mapFragment?.getMapAsync {
      it.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
    }
    return true
  }

  private fun setupMap() {
    val newMapFragment = SupportMapFragment()
    mapFragment = newMapFragment
    childFragmentManager.beginTransaction().replace(R.id.map_view_container, newMapFragment).commit()
    newMapFragment.getMapAsync { map ->
      map.setOnMarkerClickListener(this)
      // Each camera move start replaces the move listener, so moves from a user gesture show the
      // search button and moves from animations, like those in populate, hide it.
      map.setOnCameraMoveStartedListener { reason ->
        when (reason) {
          GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
            map.setOnCameraMoveListener {
              requireView().findViewById<Button>(R.id.search_this_area_button).visibility =
                  View.VISIBLE
            }
          }
          else -> {
            map.setOnCameraMoveListener {
              requireView().findViewById<Button>(R.id.search_this_area_button).visibility =
                  View.GONE
            }
          }
        }
      }
      // Tapping the search button hides it and passes the currently visible region to
      // onSearchThisAreaClicked.
      requireView().findViewById<Button>(R.id.search_this_area_button).setOnClickListener {
        it.visibility = View.GONE
        val projection = map.projection
        val bounds: LatLngBounds = projection.visibleRegion.latLngBounds
        onSearchThisAreaClicked(bounds)
      }
    }
  }

  fun populate(parcelShops: List<ParcelShopItem>) {
    // Hides any panel left from the previous list so it can't show an item that is no longer
    // there.
    requireView().findViewById<ParcelShopItemMapLayout>(R.id.map_pin_detail_container).visibility = View.GONE
    parcelShopItems = parcelShops
    mapFragment?.getMapAsync { map ->
      map.clear()
      val iconGen = IconGenerator(requireContext())
      // Dropping the generator's background leaves only the inflated marker layout in the icon.
      iconGen.setBackground(null)
      val boundsBuilder = LatLngBounds.builder()
      parcelShops.forEach {
        val latLng = LatLng(it.latitude, it.longitude)
        boundsBuilder.include(latLng)
        val layout = LayoutInflater.from(requireContext()).inflate(
            presenter.getMarkerLayout(it),
            null,
            false
        )
        // Fixes the marker view at 100 by 100 pixels before it is rendered to a bitmap.
        layout.layoutParams = ViewGroup.LayoutParams(100, 100)
        layout.findViewById<TextView>(R.id.text_view).text = it.position.toString()
        layout.tag = it.position
        iconGen.setContentView(layout)
        val icon = BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon(it.name))
        val markerOptions = MarkerOptions()
        markerOptions.apply {
          icon(icon)
          position(latLng)
          anchor(iconGen.anchorU, iconGen.anchorV)
        }
        val marker = map.addMarker(markerOptions)
        // onMarkerClick uses this tag to find the item again.
        marker?.tag = it.position
      }
      // Building bounds with no points throws, so an empty list leaves the camera where it is;
      // otherwise all markers are fitted with 100 pixels of padding.
      if(!parcelShops.isEmpty()) {
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100))
      }
    }
  }

  /**
   * Removes everything drawn on the map but keeps parcelShopItems and the detail panel unchanged.
   */
  fun clearMarkers() {
    mapFragment?.getMapAsync {
      it.clear()
    }
  }
}
