/*
 * Lets RatingsPresenter show the rating sheet and open the store listing.
 */
package com.elderex.ratings

interface RatingsView {
    fun showDialog()
    fun launchPlayStore()
}
