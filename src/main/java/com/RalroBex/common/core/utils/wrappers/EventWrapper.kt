package com.ralroBex.common.core.utils.wrappers

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class EventWrapper<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun get(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so only the first get() caller receives the
            // content; peek() ignores it.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peek(): T = content
}
