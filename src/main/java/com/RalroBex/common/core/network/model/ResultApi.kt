/*
 * Return type of safeApiCall and input of CoreCoroutine.unwrap: Success carries the value,
 * HttpError the code and message.
 */
package com.ralroBex.common.core.network.model

/**
 * Outcome of one API call. Exactly two cases, so a when over it needs no else branch.
 */
sealed class ResultApi<out T> {

    class Success<out T>(val data: T) : ResultApi<T>()

    /**
     * code is the HTTP status, or NO_RESPONSE_CODE when no response came back (no network,
     * timeout, unreadable body). message is already readable text for the user, e.g. the
     * "message" of the error body.
     */
    class HttpError(val code: Int, val message: String) : ResultApi<Nothing>() {
        companion object {
            /**
             * Negative, so it never collides with a real HTTP status, which lies between 100 and
             * 599.
             */
            const val NO_RESPONSE_CODE = -1
        }
    }
}
