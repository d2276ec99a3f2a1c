/*
 * Parsed error body; message wins over error, else an empty string.
 */
package com.ralroBex.common.core.utils.networkUtils.networkPrinters

class DefaultError(
    val error: String? = null,
    private val message: String? = null,
) {
    fun getErrorMessage() = message ?: error ?: ""
}
