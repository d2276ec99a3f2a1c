/*
 * Checks that the Firebase messaging service declared in the manifest turns delivered messages
 * into notifications, and that it logs a new token. messagingService resolves the service through
 * the package manager, so the manifest entry is checked too, and then builds it with Robolectric.
 * deliver packs a message into a Bundle and runs onMessageReceived on its own thread, and posted
 * reads what the shadow NotificationManager recorded. Whether anything is posted depends on the
 * notification permission granted or denied on the application shadow before delivery.
 */
package com.ralroBex.dealder.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.TestBackend
import com.ralroBex.dealder.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** DealderFirebaseMessagingService: push messages become notifications. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    /**
     * Getters, so every read sees the current application and the notifications posted so far.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val posted get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The service Android starts for Firebase's MESSAGING_EVENT, as the manifest declares it. */
    private fun messagingService(): DealderFirebaseMessagingService {
        // single() fails the test if no service, or more than one, answers this action inside the
        // app's package.
        val found = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        ).single().serviceInfo.name
        assertEquals(DealderFirebaseMessagingService::class.java.name, found)
        // Builds the service and runs its onCreate, as Android would before delivering a message.
        return Robolectric.setupService(DealderFirebaseMessagingService::class.java)
    }

    /** A message as FCM delivers it: its data carries the notification payload. */
    private fun deliver(service: DealderFirebaseMessagingService, title: String, body: String, image: String?) {
        // The image key is only added when there is an image, and its absence is what leads to the
        // text-only style asserted below.
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
            if (image != null) putString("gcm.n.image", image)
        }
        // FCM calls onMessageReceived on a worker thread; the image is loaded there
        var done = false
        Thread { service.onMessageReceived(RemoteMessage(data)); done = true }.start()
        // Polls until the worker thread marks the call finished, so the notification has been
        // posted before deliver returns.
        waitFor { done }
    }

    @Test
    fun aMessagePostsItsNotificationOnChannel1AndANewTokenIsLogged() {
        // Granted up front; the second test shows that without this permission nothing is posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = messagingService()

        // The image URL points at a product photo served by the test backend, so the picture style
        // has a bitmap to load.
        deliver(service, "Weekend deals", "Cheese -30%", TestBackend.server.baseUrl() + "products/atb-01/photo")
        deliver(service, "New list", "Your list is ready", null)

        // single() also proves each title was posted exactly once.
        val picture = posted.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Weekend deals" }
        val text = posted.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "New list" }
        assertEquals("_1", picture.channelId)
        assertEquals("Cheese -30%", picture.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // EXTRA_TEMPLATE names the style class: a big picture when the message has an image, big
        // text when it has none.
        assertEquals(Notification.BigPictureStyle::class.java.name, picture.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals("_1", text.channelId)
        assertEquals(Notification.BigTextStyle::class.java.name, text.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals("Your list is ready", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())

        // Called directly, because the test only checks what the service logs under the FCM tag.
        service.onNewToken("token-1")
        assertTrue(ShadowLog.getLogsForTag("FCM").any { it.msg == "onNewToken token-1" })
    }

    @Test
    fun withoutThePermissionNothingIsPosted() {
        // With the permission denied, delivery still runs but posts nothing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(messagingService(), "Weekend deals", "Cheese -30%", null)
        assertTrue(posted.isEmpty())
    }
}
