/*
 * Builds and posts the app's notifications, each of which opens DeepLinkActivity with the caller's
 * bundle as its extras. init creates the channel that every notification is posted to, so on API
 * 26 and later it has to run before show. show calls build and then posts the result. build chains
 * the launch intent, a PendingIntent, a big-text style and the default notification sound into one
 * NotificationCompat builder.
 */
package com.elderex.hercules.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.elderex.baseapp.R.color
import com.elderex.hercules.R
import com.elderex.hercules.deeplink.DeepLinkActivity
import kotlin.random.Random

object NotificationBuilder {
    private const val channelId: String = ""

    fun init(context: Context) {
        createNotificationChannel(context)
    }

    /**
     * Title and body are used both as the collapsed text and as the expanded big-text content.
     */
    fun show(context: Context, title: String, body: String, bundle: Bundle?) {
        val notify = build(context, title, body, bundle)
        notify(context, notify)
    }

    private fun build(context: Context, title: String, body: String, bundle: Bundle?): Notification {
        val intent = getIntent(context)

        // A null bundle leaves the intent with no extras.
        if (bundle != null) {
            intent.putExtras(bundle)
        }

        // The request code is fixed, so every notification targets the same PendingIntent slot.
        // With FLAG_UPDATE_CURRENT, the extras of the newest notification are the ones delivered.
        val requestCode = 1001

        // FLAG_ONE_SHOT lets the PendingIntent be sent only once. Apps targeting API 31 or later
        // must state mutability, and FLAG_IMMUTABLE keeps the sender from changing the intent.
        val pendingIntent =
            PendingIntent.getActivity(
                context, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // BigTextStyle has a member apply(..) of its own, so the setters are chained instead
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(body)
        val defaultSoundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION
        )
        // setAutoCancel removes the notification when it is tapped, and setColor tints the small
        // icon.
        val builder = NotificationCompat
            .Builder(context, channelId)
            .setTimeoutAfter(-1L)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setStyle(bigTextStyle)
            .setContentText(body)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setColor(context.getColor(color.cerulean))
            .setSound(defaultSoundUri)

        return builder.build()
    }

    private fun notify(context: Context, notification: Notification) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each notification gets a fresh random id, so a new one is normally shown beside earlier
        // ones instead of replacing them.
        notificationManager.notify(Random.nextInt(), notification)
    }

    private fun getIntent(context: Context): Intent {
        // NEW_TASK is needed because the activity is started from outside an activity context.
        // REORDER_TO_FRONT brings an existing DeepLinkActivity forward instead of stacking a new
        // one.
        return Intent(context, DeepLinkActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }

    private fun createNotificationChannel(context: Context) {
        // NotificationChannel only exists on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.channel_name)
            val descriptionText = context.getString(R.string.channel_description)
            // High importance lets notifications on this channel appear as heads-up alerts.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.description = descriptionText
            // Register the channel with the system
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a duplicate, so init can run
            // more than once.
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
