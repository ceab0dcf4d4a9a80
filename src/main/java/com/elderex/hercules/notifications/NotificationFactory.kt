/*
 * Supplies the notification factory that NotificationReceiver hands to the messaging SDK;
 * createNotification returns null for every message, while the receiver builds and posts its own
 * notification.
 */
package com.elderex.hercules.notifications

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap

import com.galbevel.connect.core.messaging.ICMessage
import com.galbevel.connect.core.messaging.ICNotificationFactory

class NotificationFactory(

) : ICNotificationFactory() {

    override fun createNotification(
        context: Context?,
        message: ICMessage?,
        id: Int,
        largeIcon: Bitmap?,
        picture: Bitmap?
    ): Notification? {
        return null
    }
}
