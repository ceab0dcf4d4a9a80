/*
 * Sealed set of events for the More section, posted on UiModule.eventbus; events without arguments
 * are singleton objects, and those carrying data are classes.
 */
package com.elderex.more

import com.elderex.hercules.data.model.UserAccount
import com.elderex.more.myplaces.model.AddressWrapper

sealed class MoreBus {
    object OpenMyPlaces : MoreBus()
    object OpenSectionGuides : MoreBus()
    object OpenFindDropOff : MoreBus()
    object OpenAccountDetails : MoreBus()
    object CloseEditDetails : MoreBus()
    object OpenLogoutConfirmation : MoreBus()
    object GoBack : MoreBus()
    /**
     * The account may be null; newInstance then stores null for every prefilled field.
     */
    class OpenEditDetails(val userAccount: UserAccount?) : MoreBus()
    class OpenAddressSummary(val addressWrapper: AddressWrapper) : MoreBus()
}
