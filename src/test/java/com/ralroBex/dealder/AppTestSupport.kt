/*
 * Shared test scaffolding: a backend server started once per JVM, a base class that every
 * Robolectric test extends, and helpers that wait on the main looper, read screen texts and follow
 * activity starts. AppTest's constructor makes sure the backend runs. Its Before method pauses
 * frames, and its After method stops Koin, so each test begins with a new Application and Koin
 * context. waitFor is the common way to let asynchronous work finish: it moves the main looper's
 * clock in small steps while real time passes for background threads.
 */
package com.ralroBex.dealder

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import stub.backend.BackendServer

/** The replacement backend, started once per test JVM; the app's ApiService points at it. */
object TestBackend {
    val server: BackendServer by lazy {
        // by lazy runs this once, on first access, and publishes the server's base URL as the
        // api.base.url system property.
        BackendServer.start(0).also { System.setProperty("api.base.url", it.baseUrl()) }
    }

    /**
     * Touching server is enough to start it; later calls return the same instance.
     */
    fun start(): BackendServer = server
}

/**
 * Runs the main looper a frame at a time until [done] holds, while the app's network calls run on their threads. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    // The deadline is wall-clock time, not the looper's clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each round moves the looper 16 ms, about one frame. Each round also sleeps 20 ms, so the
        // 10 s default moves the looper at most about 8 s (500 rounds of 16 ms), and longer timers
        // need idleFor directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // The condition is checked after advancing, so at least one frame always runs, even when
        // it already holds.
        if (done()) return
        // Past the deadline, check throws IllegalStateException with the message timed out.
        check(System.currentTimeMillis() < end) { "timed out" }
        // The real sleep gives network threads time to deliver before the next round.
        Thread.sleep(20)
    }
}

/** The texts an activity shows, as "viewId: text" lines, in layout order. */
fun Activity.visibleTexts(): List<String> {
    val out = mutableListOf<String>()
    fun walk(view: View) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            // A view without an id is listed under -.
            val id = if (view.id != View.NO_ID) resources.getResourceEntryName(view.id) else "-"
            out += "$id: ${view.text}"
        }
        // Children are visited in child order after their parent, which gives depth-first layout
        // order.
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return out
}

/**
 * Each test gets a new Application, whose onCreate starts Koin again: stop it after each test.
 */
abstract class AppTest {
    init {
        // Runs as JUnit builds each test instance; only the first call in the JVM starts the
        // server.
        TestBackend.start()
    }

    /** Frames run only as [waitFor] advances the clock: LoadingButton's spinner never ends. */
    @org.junit.Before
    fun pauseFrames() {
        // With the choreographer paused, frame callbacks run only when the looper clock is
        // advanced.
        ShadowChoreographer.setPaused(true)
    }

    @org.junit.After
    fun stopApp() {
        org.koin.core.context.stopKoin()
    }
}

/** Starts the activity an intent names, as Android would on startActivity. */
@Suppress("UNCHECKED_CAST")
fun startedActivity(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** Follows the activities that [first] starts, one after another, until one starts none. */
fun followStarts(first: Activity, waitMs: Long = 3_000): Activity {
    var activity = first
    while (true) {
        var next: Intent? = null
        // runCatching swallows waitFor's timeout, so an activity that starts nothing within waitMs
        // leaves next null. nextStartedActivity hands each intent out once, so an intent without a
        // component is used up and the wait goes on.
        runCatching {
            // a permission request is no activity of the app's: it starts no screen
            waitFor(waitMs) { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null }
        }
        // With no next intent, the current activity is the last one and is returned; otherwise the
        // started one is built and followed in turn.
        activity = startedActivity(next ?: return activity)
    }
}
