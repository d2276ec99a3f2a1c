/*
 * Requires mutable maps of string-keyed listener lists and Int values per listener.
 */
package com.ralroBex.common.core.KDispatcher

interface IDispatcher{
    val subscribers : MutableMap<String, MutableList<(Notification<Any>) -> Unit>>
    val priorityListeners : MutableMap<(Notification<Any>) -> Unit, Int>
}
