/*
 * Shows a parcel shop's address, opening days and hours, and its services, with states for
 * loading, error and hidden. The init block inflates the layout, creates a presenter that holds
 * this view, and wires two tabs that switch between the times panel and the services text.
 * setParcel passes the parcel to the presenter. The presenter then calls back exactly one of
 * showParcelshop, showError or hide, and that call sets the final visible state. showParcelshop
 * and showError both stop the progress indicator and switch between the content block and the
 * error text.
 */
package com.elderex.tracking.ui.tracking.detail.views.parcelshop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.tracking.R
import com.elderex.tracking.ui.views.TabButton

internal class ParcelShopView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    ParcelshopMvp.View {

  /***************************************************************************************/
  /** PRESENTER                                                                         **/
  /***************************************************************************************/

  private val presenter: ParcelshopPresenter

  /***************************************************************************************/
  /** INITIALISATION                                                                    **/
  /***************************************************************************************/

  init {

    FrameLayout.inflate(context, R.layout.view_parcelshop, this)
    // The presenter is created after inflation, so any callback it makes can already find the
    // child views.
    presenter = ParcelshopPresenter(this)

    /*****************************************************************
     * Setting up the TABS
     *****************************************************************/

    findViewById<TabButton>(R.id.parcelshop_tab_times).onSelected = {
      findViewById<LinearLayout>(R.id.parcelshop_tab_content_times_container).visibility = View.VISIBLE
      findViewById<TextView>(R.id.parcelshop_tab_content_services).visibility = View.GONE
    }

    // Each tab handler sets both panels, so exactly one of the times container and the services
    // text is visible after a tab is chosen.
    findViewById<TabButton>(R.id.parcelshop_tab_services).onSelected = {
      findViewById<LinearLayout>(R.id.parcelshop_tab_content_times_container).visibility = View.GONE
      findViewById<TextView>(R.id.parcelshop_tab_content_services).visibility = View.VISIBLE
    }

    /*****************************************************************
     * Setting up the MAP
     *****************************************************************/

    val mapSetupURL =
      "https://maps.googleapis.com/maps/api/staticmap?" +
          "center=Brooklyn+Bridge,New+York,NY&zoom=13&size=600x300&maptype=roadmap&" +
          "markers=color:blue%7Clabel:S%7C40.702147,-74.015794&" +
          "markers=color:green%7Clabel:G%7C40.711614,-74.012318&" +
          "markers=color:red%7Clabel:C%7C40.718217,-73.998284&" +
          "key=YOUR_API_KEY"

    Glide.with(this)
        .load(mapSetupURL)
        .into(findViewById<ImageView>(R.id.parcelshop_map))
  }

  /***************************************************************************************/
  /** SETUP                                                                             **/
  /***************************************************************************************/

  fun setParcel(parcel: Parcel) {
    // The result can arrive later through the MVP callbacks rather than on return.
    presenter.setup(parcel)
  }

  /***************************************************************************************/
  /** OVERRIDES                                                                         **/
  /***************************************************************************************/

  override fun showError() {
    findViewById<ProgressView>(R.id.parcelshop_progress).setLoading(false)
    findViewById<LinearLayout>(R.id.parcelshop_content).visibility = View.GONE
    findViewById<TextView>(R.id.parcelshop_error).visibility = View.VISIBLE
  }

  /**
   * Fills the address, then swaps the spinner for the content and hides any earlier error.
   */
  override fun showParcelshop(parcelShop: ParcelShop) {
    findViewById<TextView>(R.id.parcelshop_address).text = parcelShop.formatAddress()
    findViewById<ProgressView>(R.id.parcelshop_progress).setLoading(false)
    findViewById<LinearLayout>(R.id.parcelshop_content).visibility = View.VISIBLE
    findViewById<TextView>(R.id.parcelshop_error).visibility = View.GONE

    // Days and hours are built from the same list in the same order, so line n of the days text
    // matches line n of the times text.
    findViewById<TextView>(R.id.parcelshop_tab_content_days).text = parcelShop.openingHours.days()
    findViewById<TextView>(R.id.parcelshop_tab_content_times).text = parcelShop.openingHours.hours()

    // With no services the tab strip is hidden and a plain times title is shown instead, so the
    // user never sees an empty services tab.
    if (parcelShop.servicesAndFacilities.isEmpty()) {
      findViewById<LinearLayout>(R.id.parcelshop_tabs).visibility = View.GONE
      findViewById<TextView>(R.id.parcelshop_title_times).visibility = View.VISIBLE
    } else {
      findViewById<TextView>(R.id.parcelshop_tab_content_services).text =
          parcelShop.servicesAndFacilities.format()
    }
  }

  /**
   * Hides the whole card, including the map and tabs.
   */
  override fun hide() {
    visibility = View.GONE
  }

  /***************************************************************************************/
  /** HELPER FUNCTIONS                                                                  **/
  /***************************************************************************************/

  private fun List<String>.format(): String {
    // An empty list gives an empty string, but showParcelshop only calls this when the list is not
    // empty.
    return joinToString(separator = "\n")
  }

  private fun List<ParcelShop.OpeningTime>.days(): String {
    return joinToString(separator = "\n") { it.day }
  }

  private fun List<ParcelShop.OpeningTime>.hours(): String {
    // An entry with opening "09:00" and closing "17:00" becomes the line "09:00 - 17:00".
    return joinToString(separator = "\n") { "${it.opening} - ${it.closing}" }
  }

}
