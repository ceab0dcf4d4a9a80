/*
 * Hosts the label screen. launch packs a QrLabel, a barcode and three enum names into an intent,
 * and onCreate reads them back, turning missing enum extras into NONE. It hands them all to one
 * LabelFragment in the fragment host. The toolbar gets a back chevron and a send or return title
 * picked from the usage mode.
 */
package com.elderex.qr_label.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.design.R as DesignR
import com.elderex.qr_label.R
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.databinding.ActivityLabelBinding
import com.elderex.qr_label.ui.returnslabel.LabelFragment
import com.elderex.qr_label.ui.returnslabel.enums.LabelUsageMode
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode

class LabelActivity : AppCompatActivity() {

    companion object {

        fun launch(
            launcher: Launcher,
            qrLabel: QrLabel,
            barcode: String,
            labelUsageMode: LabelUsageMode,
            methodParcel: ParcelCollectionMethod,
            parcelDropOffMode: ParcelDropOffMode
        ) {
            // Enums travel as their name strings, and these keys must match the ones read in
            // onCreate.
            val intent = Intent(launcher.context(), LabelActivity::class.java).apply {
                putExtra("barcode.str", barcode)
                putExtra("key_return_details", qrLabel)
                putExtra("mode.enum.str", labelUsageMode.name)
                putExtra("method.enum.str", methodParcel.name)
                putExtra("drop.off.mode.enum.str", parcelDropOffMode.name)
            }

            launcher.launch(intent)
        }

    }

    private lateinit var binding: ActivityLabelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra makes this cast throw, so the activity relies on being started through
        // launch.
        val qrLabel = intent.getSerializableExtra("key_return_details") as QrLabel

        // A missing barcode becomes an empty string rather than failing.
        val barcode = intent.getStringExtra("barcode.str") ?: ""

        // Only a missing extra falls back to NONE; valueOf throws on a name that matches no
        // constant.
        val labelUsageMode = intent.getStringExtra("mode.enum.str")?.let {
            LabelUsageMode.valueOf(it)
        } ?: LabelUsageMode.NONE

        val methodParcel = intent.getStringExtra("method.enum.str")?.let {
            ParcelCollectionMethod.valueOf(it)
        } ?: ParcelCollectionMethod.NONE

        val parcelDropOffMode = intent.getStringExtra("drop.off.mode.enum.str")?.let {
            ParcelDropOffMode.valueOf(it)
        } ?: ParcelDropOffMode.NONE

        val fragment = LabelFragment.newInstance(
            qrLabel,
            barcode,
            labelUsageMode,
            methodParcel,
            parcelDropOffMode
        )

        // This runs on every onCreate, including after recreation, so any restored fragment is
        // replaced by a fresh one built from the intent. commitAllowingStateLoss lets the commit
        // go through even after state has been saved.
        supportFragmentManager.beginTransaction().disallowAddToBackStack()
            .replace(R.id.label_fragment_host, fragment)
            .commitAllowingStateLoss()

        setSupportActionBar(binding.toolbarLabel)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DesignR.drawable.mercury_ic_chevron_left_neutral_01)
            // Every mode other than SEND, NONE included, gets the return title.
            setTitle(
                if (labelUsageMode == LabelUsageMode.SEND) R.string.label_toolbar_title_send
                else R.string.label_toolbar_title_return
            )
        }
    }


    /**
     * The home chevron finishes the activity instead of navigating up to a parent screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

}
