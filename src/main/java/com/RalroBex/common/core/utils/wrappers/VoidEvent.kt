/*
 * Payload-less event; WRAPPED builds a new, unhandled wrapper on every access.
 */
package com.ralroBex.common.core.utils.wrappers

object VoidEvent {
    val WRAPPED: EventWrapper<VoidEvent>
        get() = EventWrapper(this)
}
