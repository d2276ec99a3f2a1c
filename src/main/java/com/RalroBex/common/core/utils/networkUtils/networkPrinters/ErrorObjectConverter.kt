/*
 * Turns a raw response body and fallback message into a result.
 */
package com.ralroBex.common.core.utils.networkUtils.networkPrinters

interface ErrorObjectConverter<T> {
    fun convert(response: String?, defaultMessage: String?): T
}
