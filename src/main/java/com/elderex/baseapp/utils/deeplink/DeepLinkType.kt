/*
 * Lists the deep-link kinds; each is a singleton, so Tracking.fromNotification is one process-wide
 * flag, not per link.
 */
package com.elderex.baseapp.utils.deeplink

sealed class DeepLinkType {
    object Tracking : DeepLinkType() {
        var fromNotification: Boolean = false
    }

    object Send : DeepLinkType()
    object Returns : DeepLinkType()
    object FindParcelShop : DeepLinkType()
    object Error : DeepLinkType()
    object None : DeepLinkType()
    object CourierRating : DeepLinkType()
}
