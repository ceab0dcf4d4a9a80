/*
 * Receives Firebase Cloud Messaging deliveries and turns each into either a token update or a
 * shown notification. handleIntent wraps the raw intent extras in a RemoteMessage and passes it to
 * onMessageReceived, which reads the extras. A non-empty "token" entry goes to onNewToken and
 * stops there. Otherwise the title, the body and an optional DEEPLINK payload are handed to
 * NotificationBuilder.show.
 */
package com.elderex.hercules.notifications

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elderex.baseapp.utils.notification.NotificationUtils
import com.elderex.hercules.data.managers.UserManagerImpl
import timber.log.Timber

class FireBaseMessagingService : FirebaseMessagingService() {
    companion object {
    }

    private val userManager = UserManagerImpl()
    private val notification = NotificationBuilder


    /**
     * Overriding this sends every delivered intent that has extras through onMessageReceived; an
     * intent without extras is only logged.
     */
    override fun handleIntent(intent: Intent) {
        Timber.i("handleIntent: $intent")

        intent.extras?.let {
            onMessageReceived(RemoteMessage(it))
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.i("onMessageReceived: $remoteMessage")

        remoteMessage.toIntent()?.extras?.apply {
            val token: String = this.get("token") as String? ?: ""
            if (token.isNotEmpty()) {
                onNewToken(token)
                return
            }
            // A missing title or body becomes an empty string, so show is still called.
            val content: String = this.get("gcm.notification.body") as String? ?: ""
            val title: String = this.get("gcm.notification.title") as String? ?: ""
            var payload = Bundle()
            this.get("DEEPLINK")?.let {
                payload = NotificationUtils.parsePayLoad(it.toString())
            }

            // The flag is added whether or not a DEEPLINK entry was present.
            payload.putBoolean("NOTIFICATION_OPEN_APP_EVENT", true)

            notification.show(this@FireBaseMessagingService, title, content, payload)
        }


    }

    override fun onNewToken(token: String) {
        Timber.i("onNewToken")

        userManager.refreshToken = token

    }
}
