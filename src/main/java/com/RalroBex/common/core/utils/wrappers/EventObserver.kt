package com.ralroBex.common.core.utils.wrappers

import androidx.lifecycle.Observer

/**
 * An [Observer] for [EventWrapper]s, simplifying the pattern of checking if the [EventWrapper]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [EventWrapper]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<EventWrapper<T>> {
    /**
     * get() marks the wrapper handled, so a redelivered or shared wrapper reaches the callback
     * only once.
     */
    override fun onChanged(value: EventWrapper<T>) {
        value.get()?.let { onEventUnhandledContent(it) }
    }
}
