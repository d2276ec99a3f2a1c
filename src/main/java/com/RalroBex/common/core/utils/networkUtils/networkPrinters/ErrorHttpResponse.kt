package com.ralroBex.common.core.utils.networkUtils.networkPrinters

import com.google.gson.Gson

class ErrorHttpResponse : ErrorObjectConverter<String> {
    override fun convert(response: String?, defaultMessage: String?): String {
        // Parse failures, a null body or one with no message fall back to defaultMessage, then an
        // empty string.
        return (try {
            Gson().fromJson(response, DefaultError::class.java)
        } catch (e: Exception) {
            null
        })?.getErrorMessage()?.ifEmpty { null } ?: defaultMessage ?: ""
    }
}
