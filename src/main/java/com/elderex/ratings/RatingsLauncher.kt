/*
 * Adds a RatingsFragment to the activity only when the version check on the stored ratings version
 * reports it as new, passing along the location and completion callback.
 */
package com.elderex.ratings

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.elderex.baseapp.utils.version.Version
import com.elderex.hercules.arch.PreferenceModule

fun FragmentActivity.showRatingsDialog(location: Location, ratingCompleted: () -> Unit) {
    if (Version(PreferenceModule.currentAppVersionRatings).isNew()) {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = RatingsFragment()
        fragment.ratingCompleted = ratingCompleted
        val bundle = Bundle()
        bundle.putSerializable(RatingsFragment.LOCATION_KEY, location)
        fragment.arguments = bundle

        // Added without a container or tag, because the fragment shows its content only through
        // its bottom sheet.
        ft.add(fragment, null)
        ft.commit()
    }
}
