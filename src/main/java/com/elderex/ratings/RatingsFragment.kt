package com.elderex.ratings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.design.view.dialog.MercuryRateBottomDialog

class RatingsFragment : Fragment(), RatingsView {
    companion object {
        const val LOCATION_KEY = "location_key"
    }

    /**
     * Throws if the fragment was created without a Location argument, as the cast is not nullable.
     */
    private val location by lazy { arguments?.getSerializable(LOCATION_KEY) as Location }
    private var dialog: MercuryRateBottomDialog? = null
    /**
     * Lazy, so the presenter captures ratingCompleted on first use; assign ratingCompleted before
     * the fragment attaches.
     */
    private val presenter: RatingsPresenter by lazy { RatingsPresenter(this, ratingCompleted) }
    var ratingCompleted: () -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.onAttach()
    }

    override fun showDialog() {
        // Closes any previous dialog so repeated calls never stack two rating sheets.
        dismissDialog()
        dialog = MercuryRateBottomDialog()
        dialog?.setOnPrimaryButtonListener { comment, rating -> presenter.positiveButtonClicked(rating, comment, location) }
        dialog?.show(childFragmentManager, null)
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
