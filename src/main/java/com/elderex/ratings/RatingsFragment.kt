/*
 * Hosts the rating bottom sheet from a fragment with no view of its own and forwards the sheet's
 * submit button to RatingsPresenter. On first creation the presenter shows the sheet. After
 * recreation, the sheet restored by the child fragment manager is reused and only its listener is
 * set again.
 */
package com.elderex.ratings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.design.view.dialog.MercuryRateBottomDialog

class RatingsFragment : Fragment(), RatingsView {
    companion object {
        const val LOCATION_KEY = "location_key"
        private const val DIALOG_TAG = "ratings_dialog"
    }

    /**
     * Reading location throws if LOCATION_KEY is missing from the arguments, so the fragment must
     * be created the way showRatingsDialog does it.
     */
    private val location by lazy { arguments?.getSerializable(LOCATION_KEY) as Location }
    private var dialog: MercuryRateBottomDialog? = null
    /**
     * The presenter captures ratingCompleted when it is first created in onCreate, so the callback
     * must be set before the fragment is added; later assignments are not seen.
     */
    private val presenter: RatingsPresenter by lazy { RatingsPresenter(this, ratingCompleted) }
    var ratingCompleted: () -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored with this fragment keeps showing; it only needs its listener back.
        val restored = childFragmentManager.findFragmentByTag(DIALOG_TAG) as? MercuryRateBottomDialog
        if (restored == null) {
            presenter.onAttach()
        } else {
            dialog = restored
            restored.setOnPrimaryButtonListener { comment, rating -> presenter.positiveButtonClicked(rating, comment, location) }
        }
    }

    override fun showDialog() {
        // Any sheet already held is dismissed first, so dialog tracks at most one sheet.
        dismissDialog()
        dialog = MercuryRateBottomDialog()
        dialog?.setOnPrimaryButtonListener { comment, rating -> presenter.positiveButtonClicked(rating, comment, location) }
        dialog?.show(childFragmentManager, DIALOG_TAG)
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun launchPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elderex.hercules")))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }
}
