/*
 * Loads the courier collection dates for the current return, offers only those from tomorrow
 * onwards, and tracks which date the user chose. Shared return state comes from
 * ReturningDependencyRetriever: the address supplies the postcode, and the retailer and size flag
 * shape the request. The collection information holder both restores an earlier choice and
 * receives the new one on submit. The view calls onCreate, then getCollectionDates, then
 * setSelectedDate for each tap and finally onSubmitClicked; Continue stays disabled while no date
 * is held.
 */
package com.elderex.returns.ui.collectionday

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.datetime.DateTimeManager
import com.elderex.baseapp.utils.datetime.DateTimeManagerImpl
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.returns.arch.ContinueCancelEventBehavior
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.CollectionInformation
import com.elderex.returns.data.managers.CollectionDatesApiManagerImpl
import com.elderex.returns.data.managers.contracts.DeliveryMethod
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import org.joda.time.DateTime
import timber.log.Timber

class ChooseCollectionDayPresenter(
    view: ChooseCollectionDayMvp.View,
    private val returningDependencyRetriever: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val collectionsService: CollectionDatesApiManagerImpl = ReturnsDataModule.collectionsApiManager,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(),
    private val dateTime: DateTimeManager = DateTimeManagerImpl()
) : BasePresenter<ChooseCollectionDayMvp.View>(view), ContinueCancelEventBehavior {

    /**
     * Read once when the presenter is built, so a later address change is not seen; a missing
     * address is sent as an empty postcode.
     */
    private val postcode: String? = returningDependencyRetriever.addressHolder.latestAddress.value?.postCode
    val retailer = returningDependencyRetriever.retailer

    private var selected: DateTime? = null
    val collectionInformation get() = returningDependencyRetriever.collectionInformationHolder.collectionInformation

    fun isCollection() = returningDependencyRetriever.isCollection
    fun isLarge() = returningDependencyRetriever.isLarge

    /**
     * The only place the selection changes, which keeps Continue enabled exactly when a non-null
     * date is held.
     */
    fun setSelected(value: DateTime?) {
        view?.enableSubmit(value != null)
        selected = value
    }

    fun onCreate() {
        analyticsManager.logEvent(AnalyticsEvents.RETURN_CHOOSE_COLLECTION_DAY)
        setSelected(null)
    }

    fun getCollectionDates() {
        // Large returns ask for LARGE collection dates and all others for STANDARD; the enum name
        // is sent as a string.
        val deliveryMethod = if (isLarge()) {
            DeliveryMethod.LARGE
        } else {
            DeliveryMethod.STANDARD
        }

        view?.progressLoading(loading = true)
        // The request runs on the io scheduler and both callbacks run on the ui scheduler, so the
        // view calls inside them happen there.
        subscription.add(
            collectionsService.getCourierCollectionDates(
                postcode.orEmpty(),
                retailer?.uniqueId.orEmpty(),
                deliveryMethod.name
            ).observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({ collection ->
                    view?.progressLoading(loading = false)
                    handleDates(collection)
                }, {
                    // Any error, not only an empty result, ends loading and shows the no-dates
                    // state.
                    Timber.d("Collection dates are empty")
                    view?.progressLoading(loading = false)
                    view?.showErrorMessage()
                })
        )
    }

    private fun handleDates(collectionsWrapper: CollectionDatesTemplate) {
        val allCollectionDates = collectionsWrapper.toListOfDates()

        // An empty list gets the same no-dates state as a failed request.
        if (allCollectionDates.isEmpty()) {
            view?.showErrorMessage()
        } else {
            // Only dates from tomorrow onwards are offered
            val offeredDates = allCollectionDates
                .map { it.toDateTime() }
                .filter { it >= dateTime.tomorrow() }

            // An earlier choice is matched against the full response, not against offeredDates.
            // For example, if today, tomorrow and the day after come back, only the last two are
            // offered, and a saved date equal to any of the three is preselected.
            val selectedDate = getSelectedDay(allCollectionDates)

            view?.populateCollectionDates(offeredDates, selectedDate)
            // Restoring a saved choice enables Continue without a tap.
            selectedDate?.let { setSelectedDate(it) }
        }
    }

    fun setSelectedDate(selected: DateTime) {
        setSelected(selected)
    }

    fun onSubmitClicked() {
        // Does nothing while no date is selected.
        selected?.let {
            val date = CollectionDatesTemplate.CollectionDate.fromDateTime(it)

            // Existing collection information is reused so its other fields are kept; if none
            // exists, a new one is made with empty strings for those fields.
            val collectionInformation =
                returningDependencyRetriever.collectionInformationHolder.collectionInformation
                    ?: CollectionInformation(
                        date,
                        "",
                        "",
                        ""
                    )

            collectionInformation.collectionDate = date

            returningDependencyRetriever.collectionInformationHolder.collectionInformation =
                collectionInformation

            view?.onSubmitClicked(date)
        }
    }

    fun openHelpPage() {
        analyticsManager.logEvent(AnalyticsEvents.USER_SEEKS_HELP)
    }

    /**
     * Returns null when no date was stored earlier or when the stored date is not in the response;
     * otherwise it returns the matching entry as a DateTime.
     */
    private fun getSelectedDay(allCollectionsDates: List<CollectionDatesTemplate.CollectionDate>): DateTime? {
        val selectedDate = collectionInformation?.collectionDate
        allCollectionsDates.indexOf(selectedDate).run {
            if (this > -1) {
                return allCollectionsDates[this].toDateTime()
            }
            return null
        }
    }
}
