/*
 * Turns each messaging SDK push into a system notification that shows its message text.
 * onMessageReceived parses the message into a MessagePayload, stores it and the context in
 * lateinit fields, then calls showNotification, which reads both, so they must be set first.
 * Tapping the notification opens MainActivity in a new task.
 */
package com.elderex.hercules.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.google.gson.Gson
import com.elderex.hercules.R
import com.elderex.hercules.ui.main.MainActivity
import com.galbevel.connect.core.messaging.ICMessage
import com.galbevel.connect.core.messaging.ICMessagingReceiver
import com.galbevel.connect.core.messaging.ICNotificationFactory

import kotlin.random.Random

import timber.log.Timber

class NotificationReceiver : ICMessagingReceiver() {

    /**
     * Handed to the SDK by getNotificationFactory.
     */
    private val factory: NotificationFactory = NotificationFactory()
    private lateinit var context: Context
    private lateinit var payload: MessagePayload

    override fun getNotificationFactory(): ICNotificationFactory {
        return factory
    }

    override fun onMessageReceived(context: Context, message: ICMessage) {

        Timber.d("MessageReceived: $message")

        val json = message.toJSON().toString()
        // Gson maps the SDK message's JSON keys onto MessagePayload fields by name; missing keys
        // stay null.
        val p = Gson().fromJson(json, MessagePayload::class.java)
        // A null parse result stores and shows nothing.
        p?.let {
            payload = it
            this.context = context
            showNotification()
        }
    }

    private fun showNotification() {

        // Start with the MainActivity showing.
        val notificationIntent = getIntent()
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                1001,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT
            )

        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On Android 8 and later this channel id must already exist, or the notification is not
        // shown.
        val notificationBuilder = NotificationCompat.Builder(context, "IMI_DEFAULT_CHANNEL")
            .setTimeoutAfter(-1L)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setContentTitle(context.getString(R.string.channel_name))
            .setContentText(payload.message)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setColor(context.getColor(R.color.cerulean))
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.on_its_way_flag
                )
            )
            .setSound(uri)

        // The expanded view shows the whole message instead of one truncated line.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(payload.message))

        val notification = notificationBuilder.build()

        // A random id posts each message as a new notification instead of replacing the last one.
        val notificationID = Random.nextInt()
        val notificationService =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationService.notify(notificationID, notification)
    }

    private fun getIntent(): Intent {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK allows starting the activity from a receiver context; with CLEAR_TASK, any
        // existing task is cleared first.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

}
