/*
 * Process-wide singleton whose IDispatcher maps start empty as insertion-ordered LinkedHashMap
 * instances; lambda keys compare by identity.
 */
package com.ralroBex.common.core.KDispatcher

object KDispatcher : IDispatcher{
    override val subscribers: MutableMap<String, MutableList<(Notification<Any>) -> Unit>> =
        mutableMapOf()
    override val priorityListeners: MutableMap<(Notification<Any>) -> Unit, Int> =
        mutableMapOf()

}
