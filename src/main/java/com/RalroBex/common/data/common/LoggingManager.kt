/*
 * Sends analytics events to Firebase, Amplitude, Smartlook and AppsFlyer, and sends user tags to
 * OneSignal. The SDK clients are created once in init from the application context, and the class
 * is an injected singleton, so they are shared. logEvent holds back an event that follows the
 * previous call by less than LOG_EVENT_DELAY, sending it later from a main-thread coroutine scope.
 * lastLogEventTime is the only mutable state; only logEvent reads or writes it. Bundle arguments
 * are turned into maps by bundleToMap, and Smartlook values are also turned into strings by
 * handleProperty.
 */
package com.ralroBex.common.data.common

import android.app.Application
import android.os.Bundle
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.DefaultTrackingOptions
import com.amplitude.android.events.Identify
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class LoggingManager @Inject constructor(
    val application: Application
) {

    companion object {
        /**
         * Gap in milliseconds that must pass since the previous logEvent call before an event is
         * sent without waiting.
         */
        const val LOG_EVENT_DELAY = 500L
    }

    /**
     * Time of the latest logEvent call. Its starting value of 0 makes the first event go out at
     * once.
     */
    private var lastLogEventTime: Long = 0L
    val firebaseAnalytics: FirebaseAnalytics

    val amplitude: Amplitude
    private val eventLoggerScope: CoroutineScope

    val appsFlyerInstance: AppsFlyerLib
    val smartlookInstance: Smartlook

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)

        amplitude = Amplitude(
            Configuration(
                apiKey = "YOUR_AMPLITUDE_API_KEY",
                context = application,
                defaultTracking = DefaultTrackingOptions.ALL,
            )
        )

        appsFlyerInstance = AppsFlyerLib.getInstance()

        smartlookInstance = Smartlook.instance

        // SupervisorJob keeps one failing deferred send from cancelling the scope and the sends
        // after it.
        eventLoggerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    fun logEvent(event: String, args: Bundle? = null) {
        // Built before the branch, so a deferred send uses properties taken at call time.
        val properties = Properties()
        bundleToMap(args).forEach { (key, value) ->
            properties.putString(key, handleProperty(value))
        }
        val timeSinceLastLogEvent = System.currentTimeMillis() - lastLogEventTime
        // Events logged within LOG_EVENT_DELAY of the previous one are postponed until that delay has passed
        if (timeSinceLastLogEvent < LOG_EVENT_DELAY) {
            // Example: previous call at 1000 ms and this one at 1200 ms gives 200 ms elapsed, so
            // sending waits 300 ms, until about 1500 ms.
            eventLoggerScope.launch {
                delay(LOG_EVENT_DELAY - timeSinceLastLogEvent)
                firebaseAnalytics.logEvent(event, args)
                amplitude.track(event, bundleToMap(args))
                smartlookInstance.trackEvent(event, properties)
                appsFlyerInstance.logEvent(application, event, bundleToMap(args))
            }
        } else {
            firebaseAnalytics.logEvent(event, args)
            amplitude.track(event, bundleToMap(args))
            smartlookInstance.trackEvent(event, properties)
            appsFlyerInstance.logEvent(application, event, bundleToMap(args))
        }
        // Set to this call's time even when sending is deferred, so the next gap is measured from
        // this call.
        lastLogEventTime = System.currentTimeMillis()
    }

    /**
     * Amplitude gets one Identify holding every pair, sent after the loop, while Firebase and
     * Smartlook are set pair by pair. Firebase uses toString, so listOf("a", "b") becomes "[a, b]"
     * there but "a,b" in Smartlook.
     */
    fun setUserProperty(properties: List<Pair<String, Any>>) {
        val identify = Identify()
        properties.forEach {
            identify.set(it.first, it.second)
            firebaseAnalytics.setUserProperty(it.first, it.second.toString())
            smartlookInstance.user.properties.putString(it.first, handleProperty(it.second))
        }
        amplitude.identify(identify)
    }

    /**
     * This and the tag methods below pass straight through to OneSignal's current user.
     */
    fun setUserTags(tags: Map<String, String>) {
        OneSignal.User.addTags(tags)
    }

    fun setUserTag(tag: Pair<String, String>) {
        OneSignal.User.addTag(tag.first, tag.second)
    }

    fun removeUserTag(key: String) {
        OneSignal.User.removeTag(key)
    }

    fun getUserTags(): Map<String, String> {
        return OneSignal.User.getTags()
    }

    /**
     * Lists and arrays become comma-joined strings, e.g. [a, b] becomes "a,b"; null becomes "null".
     */
    private fun handleProperty(value: Any?): String {
        return if (value is String) {
            value
        } else if (value is List<*>) {
            value.joinToString(",")
        } else if (value is Array<*>) {
            value.joinToString(",")
        } else {
            value.toString()
        }
    }

    /**
     * Bundle getters return null for a key whose value has another type, so an Int stored under an
     * unlisted key maps to null.
     */
    fun bundleToMap(bundle: Bundle?): Map<String, Any?> {
        // Listed keys are read as string arrays (or as strings when stored so) and all others as
        // strings; a null bundle gives an empty map.
        return bundle?.keySet()?.associate { key ->
            val value = when (key) {
                "brand_id",
                "brand_name",
                "category_id",
                "category_name",
                "social_media" -> bundle.getStringArray(key) ?: bundle.getString(key)
                else -> bundle.getString(key)
            }
            key to value
        } ?: emptyMap()
    }
}
