// Stand-in for Smartlook's session-recording API (com.smartlook.android.core.api.Smartlook), written
// from the app's calls: it records nothing and sends nothing, it only keeps what it is given.
package com.smartlook.android.core.api

import com.smartlook.android.core.api.model.Properties

/**
 * Keeps the tracked events in memory, in order, so a test can see what reached it.
 */
class Smartlook private constructor() {

    private val events = mutableListOf<Pair<String, Properties>>()

    /** The events tracked so far, oldest first. */
    val trackedEvents: List<Pair<String, Properties>>
        get() = synchronized(events) { events.toList() }

    val user: User = User()

    fun trackEvent(name: String, properties: Properties) {
        synchronized(events) { events.add(name to properties) }
    }

    companion object {
        @JvmStatic
        val instance: Smartlook = Smartlook()
    }
}

/**
 * The recorded user; the app only sets its properties.
 */
class User internal constructor() {
    val properties: Properties = Properties()
}
