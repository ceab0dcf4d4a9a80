/*
 * Defines the contract between the service-method screen and its presenter, with View listing what
 * the presenter can tell the screen to show or hide: parcelshops, collection dates, network entry
 * methods, service speeds, submit button state, loading, errors and closing.
 */
package com.elderex.sending.ui.sendParcel.serviceMethod

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.templates.NetworkEntryMethodField
import com.elderex.sending.data.templates.SpeedOfServiceField
import org.joda.time.DateTime

interface ServiceMethodMvp {

    interface View : BaseMvp.View {

        fun showParcelshops(postcode: String)

        fun updateParcelshopText(distance: Float?)

        fun showAddons()

        fun enableSubmitButton()

        fun disableSubmitButton()

        fun showError()

        fun showParcelDetails()

        fun hideSubmitButton(hide: Boolean)

        fun showLoading()

        fun hideLoading()

        fun showCollectionDates(
            distinctDates: List<DateTime>,
            selectedCollectionDate: DateTime?
        )

        fun hideCollectionDates()

        /**
         * compatibleNetworkEntryMethodFields holds names of the methods that can be chosen.
         */
        fun showServiceMethods(
            newServiceMethods: List<NetworkEntryMethodField>,
            selectedNetwork: NetworkEntryMethodField?,
            compatibleNetworkEntryMethodFields: List<String>,
            postable: Boolean,
            nextDay: Boolean
        )

        /**
         * Carries the same four pieces of state that DeliveryMethodAdapter accepts through
         * setDeliveryMethods, setSelected, setCompatible and setRemote.
         */
        fun showServiceSpeeds(
            newServiceSpeeds: List<SpeedOfServiceField>,
            selectedSpeed: SpeedOfServiceField?,
            compatibleSpeedOfServiceFields: List<String>,
            isRemote: Boolean
        )

        fun enableServiceMethods(enabled: Boolean)

        fun closeScreen()

        fun showFatalError()
    }
}
