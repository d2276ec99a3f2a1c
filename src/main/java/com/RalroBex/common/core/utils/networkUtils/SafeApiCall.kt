/*
 * Network boundary: wraps a suspend Retrofit call so callers such as CoreCoroutine.launch get a
 * ResultApi instead of catching exceptions, with every error text passed through one shared
 * ErrorObjectConverter.
 */
package com.ralroBex.common.core.utils.networkUtils

import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.utils.networkUtils.networkPrinters.ErrorHttpResponse
import com.ralroBex.common.core.utils.networkUtils.networkPrinters.ErrorObjectConverter
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.io.IOException

private val errorConverter: ErrorObjectConverter<String> = ErrorHttpResponse()

/**
 * Runs apiCall and wraps its value in Success. Failures never escape: a non-2xx response becomes
 * HttpError with its status code and the message read from the error body (falling back to the
 * status line); any other failure becomes HttpError with NO_RESPONSE_CODE and the exception's
 * message. Cancellation is rethrown so the calling coroutine still stops.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): ResultApi<T> {
    return try {
        ResultApi.Success(apiCall())
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so without this catch the last branch would turn
        // a cancel into an HttpError.
        throw e
    } catch (e: HttpException) {
        val errorBody = try {
            // Reading the body can itself fail; null then leaves the converter only the status
            // message.
            e.response()?.errorBody()?.string()
        } catch (io: IOException) {
            null
        }
        ResultApi.HttpError(e.code(), errorConverter.convert(errorBody, e.message()))
    } catch (e: Exception) {
        // IOException (no network, timeout) and parse failures alike
        ResultApi.HttpError(
            ResultApi.HttpError.NO_RESPONSE_CODE,
            errorConverter.convert(null, e.message ?: e.toString())
        )
    }
}
