/*
 * Shows the scanning-guide screen. Callers open it through one of the two companion starters,
 * which put a HowMode (FULL or MIN) and a video type into the intent as serializable extras.
 * onCreate reads both back, creates the presenter and passes them to it, then sets up the toolbar.
 * The toolbar's up chevron is routed through onOptionsItemSelected to the normal back handling.
 */
package com.elderex.arsceneform.ui.how

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.elderex.arsceneform.R
import com.elderex.arsceneform.databinding.ActivityHowItWorksBinding
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R as DesignR
import com.elderex.hercules.data.model.ParcelVideoPlay

class HowItWorksActivity : BaseBindingActivity<HowItWorksPresenter, ActivityHowItWorksBinding>(),
  HowItWorksMvp.View {

  companion object {
    /**
     * These keys are shared by the starters and onCreate, and both sides must use the same string.
     * If a key is missing on either side, the extra read in onCreate comes back null and its cast
     * throws.
     */
    private const val KEY_HOW_MODE = "howMode.enum"
    private const val KEY_PARCEL_TYPE = "parcelVideoPlayType.enum"

    fun startAsFull(context: Activity, parcelType: ParcelVideoPlay.VideoType) {
      val intent = Intent(context, HowItWorksActivity::class.java)
      intent.putExtra(KEY_HOW_MODE, HowItWorksMvp.HowMode.FULL)
      intent.putExtra(KEY_PARCEL_TYPE, parcelType)
      context.startActivity(intent)
    }

    /**
     * ScanCodeVideoActivity.showArHelp uses this entry, while showHelp uses startAsFull.
     */
    fun startAsMinimal(context: Activity, parcelType: ParcelVideoPlay.VideoType) {
      val intent = Intent(context, HowItWorksActivity::class.java)
      intent.putExtra(KEY_HOW_MODE, HowItWorksMvp.HowMode.MIN)
      intent.putExtra(KEY_PARCEL_TYPE, parcelType)
      context.startActivity(intent)
    }
  }

  override val bindingInflater: (LayoutInflater) -> ActivityHowItWorksBinding
    get() = ActivityHowItWorksBinding::inflate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The presenter must exist before presenter.onCreate runs, because that call uses it straight
    // away.
    presenter = HowItWorksPresenter(this)

    //setup presenter
    val mode = intent.getSerializableExtra(KEY_HOW_MODE) as HowItWorksMvp.HowMode
    // The `as` casts are non-null, so starting this activity without both extras crashes here. Use
    // the companion starters to open it.
    val parcelVideoType = intent.getSerializableExtra(KEY_PARCEL_TYPE) as ParcelVideoPlay.VideoType
    presenter.onCreate(mode, parcelVideoType)

    setupToolbar()
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.vgHowToolbar)
    // Both arguments use brand_01, so the status bar matches the toolbar colour.
    setStatusBarColorById(DesignR.color.brand_01, DesignR.color.brand_01)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      title = getString(R.string.how_work_scanning_guides)
      setHomeAsUpIndicator(
          DesignR.drawable.mercury_ic_chevron_left_neutral_01
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // android.R.id.home is the id the action bar gives the up button enabled in setupToolbar. Any
    // other item returns false without calling super.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return false
  }
}
