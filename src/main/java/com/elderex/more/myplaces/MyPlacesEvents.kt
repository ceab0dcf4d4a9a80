/*
 * Lists the screen-opening and navigation events of the places feature as a sealed hierarchy, so a
 * when over them can be exhaustive. Most events carry the AddressWrapper the target screen works
 * on; GoBack carries no data and is a single object.
 */
package com.elderex.more.myplaces

import com.elderex.more.myplaces.model.AddressWrapper

sealed class MyPlacesEvents {
    class OpenDisplayAddress(val addressWrapper: AddressWrapper) : MyPlacesEvents()
    class OpenEditAddress(val addressWrapper: AddressWrapper) : MyPlacesEvents()
    class OpenAddSafePlace(val addressWrapper: AddressWrapper) : MyPlacesEvents()
    class OpenAddressSummary protected constructor() : MyPlacesEvents() {
        val addressWrapper: AddressWrapper
            get() = throw NullPointerException()
    }
    class OpenMapPin(val addressWrapper: AddressWrapper) : MyPlacesEvents()
    class OpenAddPreciseLocation(val addressWrapper: AddressWrapper) : MyPlacesEvents()
    class OpenPreferredNeighbour(val addressWrapper: AddressWrapper) : MyPlacesEvents()
    object GoBack : MyPlacesEvents()
}
