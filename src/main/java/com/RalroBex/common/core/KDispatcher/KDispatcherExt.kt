/*
 * Fires a named event synchronously on the caller's thread: subscribers come from
 * KDispatcher.subscribers and are ordered by KDispatcher.priorityListeners.
 */
package com.ralroBex.common.core.KDispatcher

/**
 * Calls every subscriber of event, highest priority first (no priority counts as 0); equal
 * priorities keep the order they subscribed in. A snapshot is taken first, so a subscriber may
 * unsubscribe while being called. Nothing happens when the event has no subscribers.
 */
fun IKDispatcher.call(event: String, data: Any? = null) {
    val listeners = KDispatcher.subscribers[event]?.toList() ?: return
    // Built once, so every subscriber receives the same Notification instance.
    val notification = Notification<Any>(event, data)
    listeners
        .sortedByDescending { KDispatcher.priorityListeners[it] ?: 0 }
        .forEach { it(notification) }
}
