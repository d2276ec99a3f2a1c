/*
 * Drives LoggingManager's events, user properties and tags, and watches what each analytics client
 * actually receives. Amplitude is watched through a plugin added to its pipeline, and Google
 * Analytics for Firebase through its measurement listener and stored user properties. AppsFlyer is
 * watched through its log lines, and Smartlook through its tracked events and user properties.
 * Listeners are attached before the calls they watch. Amplitude and Firebase deliver on their own
 * threads, so those checks poll with waitFor. The spacing of events is timed on the main looper's
 * clock with idleFor.
 */
package com.ralroBex.common

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.amplitude.core.Amplitude as AmplitudeCore
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.measurement.AppMeasurementService
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.ralroBex.common.data.common.LoggingManager
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.waitFor
import com.smartlook.android.core.api.Smartlook
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** LoggingManager against the real analytics SDKs, seen through their own public hooks. */
@RunWith(RobolectricTestRunner::class)
class LoggingManagerTest : AppTest() {

    /**
     * Resolved from Koin on each access, so it is the instance held by the current test's
     * Application.
     */
    private val logging: LoggingManager get() = getKoin().get()

    /**
     * Android grants the manifest's normal permissions at install; Robolectric doesn't, so Google
     * Analytics found them missing when the App started. It looks again after a second.
     */
    @Before
    fun installTimePermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Advancing 1,100 ms of looper time lets that second check run, with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
    }

    /** What reaches Amplitude's pipeline: an event plugin of the test's own. */
    private fun amplitudeEvents(): List<BaseEvent> {
        val seen = mutableListOf<BaseEvent>()
        // A Before plugin sees each event before Amplitude processes it, and it passes the event
        // on unchanged.
        logging.amplitude.add(object : Plugin {
            override val type = Plugin.Type.Before
            override lateinit var amplitude: AmplitudeCore
            override fun execute(event: BaseEvent): BaseEvent {
                // Amplitude calls plugins on its own threads while the test reads the list, hence
                // the lock.
                synchronized(seen) { seen += event }
                return event
            }
        })
        // The returned list is live: it fills as events arrive after this call.
        return seen
    }

    /** What reaches Google Analytics for Firebase: its event listener. */
    private fun firebaseEvents(): List<Pair<String, Bundle>> {
        val seen = mutableListOf<Pair<String, Bundle>>()
        // The listener receives each event's name and its parameter Bundle.
        AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication())
            .registerOnMeasurementEventListener { _, name, params, _ -> synchronized(seen) { seen += name to params } }
        return seen
    }

    /**
     * Google Analytics keeps user properties in its AppMeasurementService, which it binds to;
     * Robolectric binds services to a null binder unless told which one to hand out.
     */
    private fun measurementServiceBinding() {
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.setupService(AppMeasurementService::class.java)
            .onBind(Intent("com.google.android.gms.measurement.START"))
        // Binding to AppMeasurementService now returns that service's binder, so user properties
        // set through it can be read back.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AppMeasurementService::class.java), binder)
    }

    /** AppsFlyer, given no dev key by the app, answers each logEvent with a warning in its own log. */
    private fun appsFlyerCalls() = ShadowLog.getLogs().count { it.tag.startsWith("AppsFlyer") && it.msg.contains("[LogEvent/Launch]") }

    @Test
    fun eachEventReachesEveryClientInOrderAndOneWithin500msWaitsTheRest() {
        val amplitude = amplitudeEvents()
        val firebase = firebaseEvents()
        // At WARNING, AppsFlyer's per-event warning is written to the log, where appsFlyerCalls
        // counts it.
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.WARNING)
        val smartlookBefore = Smartlook.instance.trackedEvents.size
        // Smartlook's list keeps events from earlier in the run, so only those after this point
        // count.
        fun smartlook() = Smartlook.instance.trackedEvents.drop(smartlookBefore)

        logging.logEvent("Assistants_Tap", Bundle().apply { putString("assistant", "bartender") })
        logging.logEvent("Generate_Recipe_Tap", Bundle().apply { putString("list", "true"); putStringArray("brand_id", arrayOf("atb", "silpo")) })
        // Right after both calls only the first has gone out, to Smartlook and AppsFlyer alike.
        assertEquals(listOf("Assistants_Tap"), smartlook().map { it.first })
        assertEquals(1, appsFlyerCalls())
        // the second follows the first by 500 ms on the app's main-thread clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // At 400 ms the second is still held back.
        assertEquals(1, smartlook().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // At 500 ms it is sent, after the first.
        assertEquals(listOf("Assistants_Tap", "Generate_Recipe_Tap"), smartlook().map { it.first })
        assertEquals(2, appsFlyerCalls())
        // Smartlook receives a string array as one comma-joined string.
        assertEquals("atb,silpo", smartlook()[1].second.getString("brand_id"))

        // Only _Tap events are compared, so anything else passing the plugin is ignored.
        waitFor { amplitude.count { it.eventType.endsWith("_Tap") } == 2 }
        val tracked = amplitude.filter { it.eventType.endsWith("_Tap") }
        assertEquals(listOf("Assistants_Tap", "Generate_Recipe_Tap"), tracked.map { it.eventType })
        assertEquals("true", tracked[1].eventProperties!!["list"])
        // Amplitude gets list as the same string and brand_id as the array itself, not joined.
        assertEquals(listOf("atb", "silpo"), (tracked[1].eventProperties!!["brand_id"] as Array<*>).toList())
        waitFor { firebase.size == 2 }
        assertEquals(listOf("Assistants_Tap", "Generate_Recipe_Tap"), firebase.map { it.first })
        // Firebase receives the parameters as a Bundle with the same keys.
        assertEquals("bartender", firebase[0].second.getString("assistant"))
    }

    @Test
    fun userPropertiesAndOneSignalTagsGoWhereTheCodeSendsThem() {
        val amplitude = amplitudeEvents()
        measurementServiceBinding()
        // One call reaches three clients: Smartlook, Amplitude and Firebase each get both
        // properties.
        logging.setUserProperty(listOf("plan" to "1m", "premium" to true))
        assertEquals("1m", Smartlook.instance.user.properties.getString("plan"))
        // Smartlook stores the Boolean as the text true.
        assertEquals("true", Smartlook.instance.user.properties.getString("premium"))
        waitFor { amplitude.any { it.eventType == "\$identify" } }
        // Amplitude sends the properties as an $identify event whose $set map keeps true as a
        // Boolean.
        assertEquals(mapOf("plan" to "1m", "premium" to true), amplitude.single { it.eventType == "\$identify" }.userProperties!!["\$set"])
        val firebase = AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication())
        // Firebase reports them back as strings through the bound measurement service; only these
        // two keys are compared.
        waitFor { firebase.getUserProperties(null, null, false).filterKeys { it == "plan" || it == "premium" } ==
            mapOf("plan" to "1m", "premium" to "true") }
        logging.setUserProperty(listOf("category_id" to arrayOf("11", "12", "15")))
        // An array property reaches Smartlook comma-joined, the same way event parameters do.
        assertEquals("11,12,15", Smartlook.instance.user.properties.getString("category_id"))

        logging.setUserTags(mapOf("city" to "Kyiv", "country" to "ua"))
        logging.setUserTag("plan" to "1m")
        logging.removeUserTag("city")
        // Tags merge: setUserTag adds plan to city and country, and removeUserTag drops city,
        // which leaves country and plan.
        assertEquals(mapOf("country" to "ua", "plan" to "1m"), logging.getUserTags())
    }
}
