package com.ralroBex.common.core.KDispatcher

/**
 * What a subscriber receives: the event name it was called for and the data sent with it.
 */
class Notification<T>(
    val eventName: String,
    val data: T? = null
)
