package com.elderex.baseapp.utils.notification

import android.os.Bundle
import com.elderex.baseapp.utils.deeplink.DeepLinkType
import com.elderex.baseapp.utils.deeplink.DeepLinkUtil

object NotificationUtils {

    /**
     * Turns a push message's DEEPLINK (a parcel tracking link) into the extras the deep-link
     * screen reads; any other link gives an empty bundle, which just opens the app.
     */
    fun parsePayLoad(payload: String): Bundle {
        // Only a tracking link with data fills the bundle; every other type leaves it empty.
        val (type, data) = DeepLinkUtil.parseUrl(payload)
        return Bundle().apply {
            if (type == DeepLinkType.Tracking && data != null) {
                // The deep-link screen reads these exact keys and values, so keep them in step.
                putString("NOTIFICATION_ACTION", "NOTIFICATION_ACTION_TRACKING_DETAIL")
                putString("NOTIFICATION_ACTION_VALUE", data.barcode)
            }
        }
    }
}
