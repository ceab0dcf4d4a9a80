/*
 * Shows a map on which the user picks a location by moving the camera; its centre, not a visible
 * marker, is the chosen point. On creation it reads the mode and wrapper from the arguments and
 * builds the presenter before any map or button callback can use it. Then it limits zoom and
 * camera bounds and reports each idle camera target to the presenter. It centres on the
 * presenter's initial location, or shows an error if there is none. Saving is delegated to the
 * presenter, which calls back into the view methods here to update text, progress, dialogs and
 * navigation.
 */
package com.elderex.more.myplaces.mappin

import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R
import com.elderex.more.databinding.FragmentMapPinBinding
import com.elderex.more.myplaces.model.AddressWrapper
import timber.log.Timber

class MapPinFragment : BaseBindingFragment<MapPinPresenter, FragmentMapPinBinding>(),
  MapPinMvp.View, BackPressAware, OnMapsSdkInitializedCallback {

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMapPinBinding =
    FragmentMapPinBinding::inflate

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Requests the latest renderer; onMapsSdkInitialized logs which renderer was actually given.
    MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, this)

    // Get args
    val mode = arguments?.getSerializable("mode.enum") as UsageMode
    // Both arguments are required: casting a null result to these non-null types throws, so a
    // missing key crashes here.
    val addressWrapper = arguments?.getSerializable("address.wrapper.object") as AddressWrapper

    presenter = MapPinPresenter(this, addressWrapper, Geocoder(context), mode)
    (childFragmentManager.findFragmentById(R.id.map_pin_mapView) as SupportMapFragment)
      .getMapAsync { map ->
        map.setMinZoomPreference(19.0f)
        // Restricts zoom to the range 19–21, so the user can only pick from a close-in view.
        map.setMaxZoomPreference(21.0f)

        // Fires whenever panning or zooming stops, handing the current centre to the presenter as
        // the candidate location.
        map.setOnCameraIdleListener {
          presenter.updateLocation(map.cameraPosition.target)
        }

        // Centre the camera on the initial location
        presenter.getLatLong { latLong -> latLong?.let {
          // The marker is hidden; the picked point comes from the camera target, not from this
          // marker.
          map.addMarker(MarkerOptions().position(it))?.isVisible = false
          // Keeps the camera centre inside the presenter-computed bounds around the start point,
          // so the pin cannot drift far from it.
          map.setLatLngBoundsForCameraTarget(
            presenter.getBoundaries(it)
          )
          map.moveCamera(CameraUpdateFactory.newLatLng(it))
        } ?: run {
          // A null location means the presenter could not resolve one, so the error path replaces
          // centring.
          presenter.handleGeoLocationError()
        } }
      }

    binding.mapPinSaveBtn.setOnClickListener {
      presenter.onSaveLocation()
    }
  }

  override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
    when (renderer) {
      MapsInitializer.Renderer.LATEST -> Timber.i("The latest version of the renderer is used.")
      MapsInitializer.Renderer.LEGACY -> Timber.i("The legacy version of the renderer is used.")
    }
  }

  override fun onResume() {
    super.onResume()
    // Set on every resume so the title is restored when returning to this screen.
    activity?.title = getString(R.string.map_pin_title)
  }

  override fun progressLoading(loading: Boolean) {
    binding.mapPinProgress.setLoading(loading)
  }

  override fun updateLocationText(location: LatLng) {
    // Six decimals per coordinate, e.g. 51.5 and -0.12 give "51.500000,-0.120000".
    binding.mapPinLocationInformation.text =
      String.format("%.6f,%.6f", location.latitude, location.longitude)
  }

  override fun navigateToAddSafePlaceFragment(addressWrapper: AddressWrapper, mode: UsageMode) {
    // Passes the wrapper and ADD mode under the same keys that onViewCreated reads.
    navigateTo(
      R.id.actionMapPinFragmentFragmentToAddSafePlaceFragment,
      bundleOf(
        "address.wrapper.object" to addressWrapper,
        "mode.enum" to UsageMode.ADD
      )
    )
  }

  override fun updateMapPin(addressWrapper: AddressWrapper, mode: UsageMode) {
    // The result is delivered only after the success dialog is dismissed, not when the save
    // completes.
    MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
      .setMessage(com.elderex.baseapp.R.string.location_success_subtitle)
      .setOnDismissListener {
        activity?.let {
          val myIntent = Intent()
          myIntent.putExtra("address.wrapper.object", addressWrapper)
          // Sets result code 64 with the wrapper before finishing, so the calling activity
          // receives the updated wrapper.
          it.setResult(64, myIntent)
        }

        activity?.finish()
      }
      .show(childFragmentManager)
  }

  override fun onSavePin(addressWrapper: AddressWrapper) {
    // Reads the mode from the arguments again, so the same non-null requirement as in
    // onViewCreated applies.
    presenter.savePin(addressWrapper, arguments?.getSerializable("mode.enum") as UsageMode)
  }

  override fun showGeoLocationError() {
    MercuryDialog.Builder(context, MercuryDialogType.ERROR)
      .setMessage(com.elderex.baseapp.R.string.myplaces_map_pin_geolocation_error)
      .show(childFragmentManager)
  }

  companion object

}
