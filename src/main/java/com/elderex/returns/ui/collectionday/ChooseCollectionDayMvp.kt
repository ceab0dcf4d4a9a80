/*
 * Contract the presenter uses to drive the fragment: render dates and a preselection, toggle
 * Continue and loading, show the no-dates state, and navigate once a date is submitted.
 */
package com.elderex.returns.ui.collectionday

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import org.joda.time.DateTime

interface ChooseCollectionDayMvp {
    interface View : BaseMvp.View {

        fun populateCollectionDates(dates: List<DateTime>, selected: DateTime?)

        fun enableSubmit(enabled: Boolean)

        fun showErrorMessage()

        fun progressLoading(loading: Boolean)

        fun onSubmitClicked(collectionDate: CollectionDatesTemplate.CollectionDate)
    }
}
