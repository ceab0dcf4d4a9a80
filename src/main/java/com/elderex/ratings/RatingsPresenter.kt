/*
 * Decides what happens when the rating sheet is shown and submitted, recording both events through
 * ShowDialogManager and reporting each rating to analytics.
 */
package com.elderex.ratings

class RatingsPresenter(
    private val view: RatingsView,
    private val ratingCompleted: () -> Unit,
    private val showDialogManager: ShowDialogManager = ShowDialogManager(),
    private val ratingsAnalyticsTracker: RatingsAnalyticsTracker = RatingsAnalyticsTracker()
) {

    fun onAttach() {
        showDialogManager.dialogShown()
        view.showDialog()
    }

    fun positiveButtonClicked(rating: Int, comment: String, location: Location) {
        showDialogManager.dialogSubmitted()
        ratingsAnalyticsTracker.track(rating, comment, location)
        // Only ratings of 4 or 5 open the store; lower ratings are tracked and then completed.
        if (rating >= 4) {
            view.launchPlayStore()
        }
        // The completion callback runs for every submission, whatever the rating.
        ratingCompletedAndDismiss()
    }

    private fun ratingCompletedAndDismiss() {
        ratingCompleted.invoke()
    }
}
