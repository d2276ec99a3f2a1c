/*
 * Turns each incoming Firebase Cloud Messaging notification payload into a local system
 * notification. onMessageReceived reads the title, body and image URL, makes sure the channel
 * exists, loads the image as a bitmap and lets createNotificationStyle choose an expanded layout.
 * It then builds the notification and posts it only when POST_NOTIFICATIONS is granted. onNewToken
 * just logs the refreshed token.
 */
package com.ralroBex.dealder.services

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralroBex.common.core.utils.extensions.asBitmap
import com.ralroBex.dealder.R

class DealderFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title: String? = remoteMessage.notification?.title
        val messageBody: String? = remoteMessage.notification?.body
        val imageUrl = remoteMessage.notification?.imageUrl.toString()

        // Uptime in milliseconds gives each message its own id, so new notifications don't replace
        // earlier ones; toInt keeps the low 32 bits, so 3,000,000,000 ms becomes -1,294,967,296.
        // Two messages in the same millisecond would share an id, and the second would replace the
        // first.
        val notificationId: Int = SystemClock.uptimeMillis().toInt()
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val channelId = "_1"
        // This runs on every message; creating a channel whose id already exists does not reset
        // the settings the user chose for it.
        createNotificationChannel(notificationManager, channelId)
        // The bitmap may be null, and it drives both the large icon and the choice of style below.
        val largeIconBitmap: Bitmap? = imageUrl.asBitmap(applicationContext)
        val notificationStyle = createNotificationStyle(imageUrl, largeIconBitmap, messageBody)
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            .setStyle(notificationStyle)
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setLargeIcon(largeIconBitmap)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setDefaults(Notification.DEFAULT_ALL)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorBg))
            .setCategory(Notification.CATEGORY_PROMO)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
            .setGroupSummary(true)
        val notification: Notification = notificationBuilder.build()
        val permissionGranted =
            ActivityCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

        // Without the permission the message is dropped with no log and no retry.
        if (permissionGranted) {
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Uses the picture style only when the URL is usable and its bitmap loaded; otherwise it falls
     * back to expandable body text, which also covers a null message.
     */
    private fun createNotificationStyle(
        imageUrl: String?,
        largeIconBitmap: Bitmap?,
        message: String?
    ): NotificationCompat.Style {
        // imageUrl is the text "null" when the message carries no image
        val isImagePresent = !imageUrl.isNullOrBlank() &&
                largeIconBitmap != null &&
                imageUrl != "null"
        return if (isImagePresent) {
            NotificationCompat.BigPictureStyle()
                .bigPicture(largeIconBitmap)
                .bigLargeIcon(null as Bitmap?)
        } else {
            NotificationCompat.BigTextStyle()
                .bigText(message)
        }
    }

    private fun createNotificationChannel(
        notificationManager: NotificationManagerCompat,
        channelId: String
    ) {
        // Channels exist only from API 26; on older devices the builder's priority and defaults
        // apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "dealder_channer",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableVibration(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The token is only logged here and is not sent anywhere by this code.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("FCM", "onNewToken $token")
    }

    companion object {
        const val KEY_MESSAGE = "message"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_TITLE = "title"
    }
}
