/*
 * Contract for running background requests from view models. launch or launchFlow start work on
 * scope, post loading start, and hand the outcome to unwrap. unwrap ends loading and routes a
 * Success to the result callback and an HttpError to the error callbacks or the LiveData events
 * below. The show and redirect methods post EventWrapper events that a screen observes, and
 * clearCoroutine cancels whatever is running. Because launch defaults loadingType to DEFAULT,
 * every launch posts loading events unless a caller goes through unwrap directly with a null type.
 */
package com.ralroBex.common.core.utils.delegates

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.ralroBex.common.core.network.model.LoadingType
import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.network.model.Status
import com.ralroBex.common.core.utils.wrappers.EventWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Background work with loading, error and redirect events. The defaults live here, because the
 * classes that forward to CoreCoroutineDelegate override these members and overrides cannot
 * declare defaults.
 */
interface CoreCoroutine {

    /**
     * Work launched here runs until clearCoroutine cancels this scope.
     */
    val scope: CoroutineScope

    /**
     * Text passed to showSuccessMessage.
     */
    val successMessageEventLiveData: LiveData<EventWrapper<String>>

    /**
     * Error texts from showError, including HttpError messages that unwrap had no callback for.
     */
    val errorEventLiveData: LiveData<EventWrapper<String>>

    /**
     * The pair holds the code first and the message second.
     */
    val errorEventByCodeLiveData: LiveData<EventWrapper<Pair<Int, String>>>

    /**
     * Each loading start and end posts SHOW_LOADING or HIDE_LOADING here when a loadingType is
     * given.
     */
    val statusEventLiveData: LiveData<EventWrapper<Status>>

    /**
     * The LoadingType name paired with whether that loader shows.
     */
    val loadingByTypeEvent: LiveData<EventWrapper<Pair<String, Boolean>>>

    /**
     * A navigation action id and its arguments, an empty bundle when none were given.
     */
    val redirectEventFragment: LiveData<EventWrapper<Pair<Int, Bundle>>>

    fun clearCoroutine()

    /**
     * Posts msg to successMessageEventLiveData; unlike showError, unwrap never calls it.
     */
    fun showSuccessMessage(msg: String)

    /**
     * Posts msg to errorEventLiveData; unwrap calls this for an HttpError that has no error
     * callback.
     */
    fun showError(msg: String)

    /**
     * Mind the argument order: message first and code second, unlike the code-first pair it posts.
     */
    fun showErrorByCode(errorMessage: String, code: Int)

    /**
     * Posts action and bundle together for the observing screen to navigate with.
     */
    fun redirectToFragment(action: Int, bundle: Bundle? = null)

    /**
     * Ends the loading started for result, then hands a Success's data to successBlock. An
     * HttpError goes to errorBlock and errorWithCodeBlock, or, when neither is given, to
     * showError and showErrorByCode.
     */
    suspend fun <T> unwrap(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        loading: ((Boolean) -> Unit)?
    )

    /**
     * Like unwrap, with an error of the caller's type V. The only error this module produces is the
     * String message, so V must be String or a supertype of it.
     */
    suspend fun <T, V> unwrapWithError(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((V) -> Unit)?,
        errorWithCodeBlock: ((Int, V) -> Unit)?,
        loading: ((Boolean) -> Unit)?
    )

    /**
     * Shows loading, runs block on dispatcher, then unwraps its result on the main thread.
     */
    fun <T> launch(
        block: suspend () -> ResultApi<out T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)? = null,
        errorWithCodeBlock: ((Int, String) -> Unit)? = null,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        loadingType: LoadingType = LoadingType.DEFAULT,
        loading: ((Boolean) -> Unit)? = null
    )

    /**
     * Shows loading, collects the flow on dispatcher and hands every value to result on the main
     * thread. Loading ends with the first value or when the flow completes; a failure goes the way
     * of an HttpError.
     */
    fun <T> launchFlow(
        requestFlow: suspend () -> Flow<T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)? = null,
        errorWithCodeBlock: ((Int, String) -> Unit)? = null,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        loadingType: LoadingType = LoadingType.DEFAULT,
        loading: ((Boolean) -> Unit)? = null
    )
}
