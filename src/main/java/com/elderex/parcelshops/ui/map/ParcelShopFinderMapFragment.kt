/*
 * Hosts a Google map inside a child SupportMapFragment, draws one numbered marker per parcel shop
 * and reports user actions to the host through callback properties. onViewCreated starts the Maps
 * SDK and then setupMap installs a fresh map fragment, wiring marker clicks and the
 * search-this-area button once the map is ready. populate stores the shop list and tags each
 * marker with the shop's position, and onMarkerClick reads that tag back to index the stored list,
 * so populate must run before any marker can be tapped. Each map access goes through getMapAsync
 * on the current map fragment.
 */
package com.elderex.parcelshops.ui.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.elderex.baseapp.arch.BaseSimpleBindingFragment
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.databinding.FragmentParcelshopMapBinding
import timber.log.Timber

/**
 * A map fragment for ParcelShop Locator.
 */
class ParcelShopFinderMapFragment :
    BaseSimpleBindingFragment<FragmentParcelshopMapBinding>(),
    GoogleMap.OnMarkerClickListener,
    OnMapsSdkInitializedCallback {

    /**
     * Assigned only by populate and read by onMarkerClick, so it must be set before the first
     * marker tap.
     */
    private lateinit var parcelShopItems: List<ParcelShopItem>

    override val bindingInflater:
        (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentParcelshopMapBinding =
        FragmentParcelshopMapBinding::inflate

    /**
     * Set by setupMap each time the view is created, so it always refers to the current map
     * fragment, even before that commit lands.
     */
    private var mapFragment: SupportMapFragment? = null

    var onError: (String) -> Unit = { _ -> }
    /**
     * Receives the visible map bounds when the user taps the search-this-area button.
     */
    var onSearchThisAreaClicked: (LatLngBounds) -> Unit = { _ -> }
    /**
     * Receives the shop whose marker was tapped.
     */
    var markerTapped: (ParcelShopItem) -> Unit = { _ -> }

    private val presenter = ParcelShopFinderMapPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the latest renderer, and the SDK reports the renderer it actually chose to
        // onMapsSdkInitialized through this fragment.
        MapsInitializer.initialize(requireContext(), MapsInitializer.Renderer.LATEST, this)
        setupMap()
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST ->
                Timber.i("The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY ->
                Timber.i("The legacy version of the renderer is used.")
        }
    }

    /**
     * The tag holds the shop's 1-based position set in populate, so with 3 shops a tag of 3
     * selects index 2, the last item.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val pos = marker.tag as Int
        if (pos <= parcelShopItems.size) {
            val parcelShop = parcelShopItems[pos - 1]
            markerTapped(parcelShop)
            // Animate center on marker with some offset so it's not on the center of vision
            mapFragment?.getMapAsync {
                // Subtracting 0.027 degrees of latitude centers the camera south of the marker, so
                // the marker appears above the middle of the screen.
                it.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            marker.position.latitude - 0.027,
                            marker.position.longitude
                        )
                    )
                )
            }
        }
        // Returning true consumes the click, so the map's default marker behaviour does not run
        // and this animation is the only camera move.
        return true
    }

    private fun setupMap() {
        SupportMapFragment().also { mapFragment ->
            this.mapFragment = mapFragment
            // replace drops any map fragment left in the container from an earlier view, and the
            // field above is assigned before this asynchronous commit.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.map_view_container, mapFragment)
                .commit()
            mapFragment.getMapAsync { googleMap ->
                // Implement click listener for markers
                googleMap.setOnMarkerClickListener(this)
                // Show search-this-area button when user moved map
                googleMap.setOnCameraMoveStartedListener { reason ->
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        // A gesture-started move installs a listener that shows the button, and
                        // any other start reason, such as the animations in populate and
                        // onMarkerClick, installs one that hides it, so the button appears only
                        // after the user moves the map by hand.
                        googleMap.setOnCameraMoveListener {
                            binding.searchThisAreaButton.visibility = View.VISIBLE
                        }
                    } else {
                        googleMap.setOnCameraMoveListener {
                            binding.searchThisAreaButton.visibility = View.GONE
                        }
                    }
                }
                // Implement button listeners
                binding.searchThisAreaButton.setOnClickListener { view ->
                    view.visibility = View.GONE
                    // The bounds of the currently visible map region are handed to the host.
                    val visibleBounds = googleMap.projection.visibleRegion.latLngBounds
                    onSearchThisAreaClicked(visibleBounds)
                }
            }
        }
    }

    /**
     * Populates the map with markers for given parcel shops.
     */
    fun populate(parcelShops: List<ParcelShopItem>) {
        // Stored before the map is ready, so marker taps resolve against the newest list.
        parcelShopItems = parcelShops
        // clear removes the markers of any earlier populate call before the new ones are drawn.
        mapFragment?.getMapAsync { googleMap ->
            googleMap.clear()
            val iconGen = IconGenerator(requireContext())
            // With no background, the inflated marker layout alone gives the icon its look.
            iconGen.setBackground(null)
            // Collects every shop coordinate so the camera can fit all markers afterwards.
            val latLngBuilder = LatLngBounds.builder()
            parcelShops.forEach { item ->
                val latLng = LatLng(item.latitude, item.longitude)
                latLngBuilder.include(latLng)

                // The presenter picks the shop or locker marker layout.
                val markerView =
                    LayoutInflater.from(requireContext()).inflate(
                        presenter.getMarkerLayout(item),
                        null,
                        false
                    ).also {
                        // The number shown on the marker is the same position stored as the
                        // marker's tag.
                        it.findViewById<TextView>(R.id.text_view).text = item.position.toString()
                        it.tag = item.position
                    }
                iconGen.setContentView(markerView)
                val icon = BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon(item.name))
                val options = MarkerOptions()
                    .icon(icon)
                    .position(latLng)
                    .anchor(iconGen.anchorU, iconGen.anchorV)

                // This tag is what onMarkerClick converts back into a list index.
                googleMap.addMarker(options)?.let {
                    it.tag = item.position
                }
            }
            // Building bounds with no included points would throw, so an empty list leaves the
            // camera where it is.
            if (parcelShops.isNotEmpty()) {
                // Move camera to include all returned markers
                // Prefer screen dimension over map view dimension as map can still be loading in
                // the background and might not be laid out properly by the time this is called.
                val minDimension = resources.displayMetrics.widthPixels
                    .coerceAtMost(resources.displayMetrics.heightPixels)
                // Pads by 20% of the smaller screen side, e.g. a 1080 by 2340 pixel screen gives
                // 216 pixels.
                val padding = (minDimension * 0.2).toInt()
                // A padded bounds update throws IllegalStateException when the map has no size
                // yet, and the catch then retries once the map has loaded.
                try {
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBuilder.build(),
                            padding
                        )
                    )
                } catch (ex: IllegalStateException) {
                    // If map view is not yet laid out, set a callback to on map load.
                    googleMap.setOnMapLoadedCallback {
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBuilder.build(),
                                padding
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears all markers from the map.
     */
    fun clearMarkers() {
        // Removes markers only, so parcelShopItems keeps the last populated list.
        mapFragment?.getMapAsync { map ->
            map.clear()
        }
    }

    companion object
}
