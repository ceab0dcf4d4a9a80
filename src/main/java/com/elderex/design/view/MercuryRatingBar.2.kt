package com.elderex.design.view

import android.view.View

/**
 * Only a strictly positive rating shows the view; zero or negative removes it from layout with
 * GONE.
 */
fun MercuryRatingBar.setVisibilityAccordingToRate(view: View) {
    if (this.rating > 0) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}
