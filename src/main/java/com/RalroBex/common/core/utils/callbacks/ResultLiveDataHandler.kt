/*
 * Callback hooks for loader, error and success states. Each has an empty default body, so
 * implementers override only the ones they need.
 */
package com.ralroBex.common.core.utils.callbacks

interface ResultLiveDataHandler {
    fun showLoader() {}
    fun error(msg: String) {}
    fun success() {}
    fun hideLoader() {}
}
