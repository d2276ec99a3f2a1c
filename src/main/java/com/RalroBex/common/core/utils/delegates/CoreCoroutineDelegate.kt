/*
 * Runs requests for a view model and reports them through LiveData. launch and launchFlow start a
 * coroutine on scope and post loading start through setLoading. They run the work on the caller's
 * dispatcher and pass the outcome to unwrap, which ends loading and routes Success to the callback
 * and HttpError to the error callbacks or the error events. All six events pass through publish,
 * which picks setValue or postValue by thread.
 */
package com.ralroBex.common.core.utils.delegates

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralroBex.common.core.network.model.LoadingType
import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.network.model.Status
import com.ralroBex.common.core.utils.wrappers.EventWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The one implementation of CoreCoroutine; use cases and view models forward every member here.
 * Work starts on the main thread, only block and the flow run on the given dispatcher, so every
 * callback and event is delivered on the main thread.
 */
class CoreCoroutineDelegate : CoreCoroutine {

    /**
     * SupervisorJob keeps one failed request from cancelling the others.
     */
    override val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Writable sources, exposed read-only through the overrides below so that only this class
     * posts events.
     */
    private val successMessageEvent = MutableLiveData<EventWrapper<String>>()
    private val errorEvent = MutableLiveData<EventWrapper<String>>()
    private val errorByCodeEvent = MutableLiveData<EventWrapper<Pair<Int, String>>>()
    private val statusEvent = MutableLiveData<EventWrapper<Status>>()
    private val loadingByType = MutableLiveData<EventWrapper<Pair<String, Boolean>>>()
    private val redirectEvent = MutableLiveData<EventWrapper<Pair<Int, Bundle>>>()

    override val successMessageEventLiveData: LiveData<EventWrapper<String>> = successMessageEvent
    override val errorEventLiveData: LiveData<EventWrapper<String>> = errorEvent
    override val errorEventByCodeLiveData: LiveData<EventWrapper<Pair<Int, String>>> = errorByCodeEvent
    override val statusEventLiveData: LiveData<EventWrapper<Status>> = statusEvent
    override val loadingByTypeEvent: LiveData<EventWrapper<Pair<String, Boolean>>> = loadingByType
    override val redirectEventFragment: LiveData<EventWrapper<Pair<Int, Bundle>>> = redirectEvent

    /**
     * Cancels the running work only; the scope stays usable, so a later launch still runs.
     */
    override fun clearCoroutine() = scope.coroutineContext.cancelChildren()

    override fun showSuccessMessage(msg: String) = successMessageEvent.publish(EventWrapper(msg))

    override fun showError(msg: String) = errorEvent.publish(EventWrapper(msg))

    override fun showErrorByCode(errorMessage: String, code: Int) =
        errorByCodeEvent.publish(EventWrapper(code to errorMessage))

    override fun redirectToFragment(action: Int, bundle: Bundle?) =
        redirectEvent.publish(EventWrapper(action to (bundle ?: Bundle())))

    /**
     * withContext(Dispatchers.Main.immediate) runs inline when already on the main thread, as it
     * is when called from launch, and switches there otherwise, so callbacks always run on main.
     */
    override suspend fun <T> unwrap(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        loading: ((Boolean) -> Unit)?
    ): Unit = withContext(Dispatchers.Main.immediate) {
        // Loading ends before any callback, so a callback that starts a new request is not
        // followed by a stray hide.
        setLoading(loadingType, loading, false)
        when (result) {
            is ResultApi.Success -> successBlock?.invoke(result.data)
            is ResultApi.HttpError -> if (errorBlock == null && errorWithCodeBlock == null) {
                // Nobody handles it, so the screen's error observers get it
                showError(result.message)
                // Both events fire: HttpError(404, "Not found") posts "Not found" to errorEvent
                // and (404, "Not found") to errorByCodeEvent.
                showErrorByCode(result.message, result.code)
            } else {
                // Once either callback is given, the events are skipped; a null one of the two is
                // simply not called.
                errorBlock?.invoke(result.message)
                errorWithCodeBlock?.invoke(result.code, result.message)
            }
            // No result: only the loading ends
            null -> Unit
        }
    }

    /**
     * A thin adapter: each typed callback is wrapped in a String callback that casts the message
     * to V, then unwrap does the work.
     */
    override suspend fun <T, V> unwrapWithError(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((V) -> Unit)?,
        errorWithCodeBlock: ((Int, V) -> Unit)?,
        loading: ((Boolean) -> Unit)?
    ) {
        // The message is the only error object there is; see CoreCoroutine.unwrapWithError
        @Suppress("UNCHECKED_CAST")
        unwrap(
            loadingType, result, successBlock,
            errorBlock?.let { block -> { message: String -> block(message as V) } },
            errorWithCodeBlock?.let { block -> { code: Int, message: String -> block(code, message as V) } },
            loading
        )
    }

    override fun <T> launch(
        block: suspend () -> ResultApi<out T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        dispatcher: CoroutineDispatcher,
        loadingType: LoadingType,
        loading: ((Boolean) -> Unit)?
    ) {
        scope.launch {
            // Runs on the main thread, since scope's context is Dispatchers.Main; only block moves
            // to dispatcher.
            setLoading(loadingType, loading, true)
            val response = try {
                withContext(dispatcher) { block() }
            } catch (e: CancellationException) {
                // Rethrown because CancellationException is an Exception and would otherwise be
                // reported as an error after clearCoroutine.
                throw e
            } catch (e: Exception) {
                // A block that throws instead of returning HttpError is reported the same way
                failure(e)
            }
            // response is never null here, so unwrap takes the Success or HttpError branch; result
            // serves as the success callback.
            unwrap(loadingType, response, result, errorBlock, errorWithCodeBlock, loading)
        }
    }

    override fun <T> launchFlow(
        requestFlow: suspend () -> Flow<T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        dispatcher: CoroutineDispatcher,
        loadingType: LoadingType,
        loading: ((Boolean) -> Unit)?
    ) {
        scope.launch {
            setLoading(loadingType, loading, true)
            // True until the hide has been posted; it is read and written only in the main-thread
            // collector.
            var isLoading = true
            try {
                // requestFlow is called on dispatcher, and flowOn moves the flow's upstream there
                // too, while the collect lambda stays on scope's main thread.
                withContext(dispatcher) { requestFlow() }.flowOn(dispatcher).collect { value ->
                    if (isLoading) {
                        isLoading = false
                        setLoading(loadingType, loading, false)
                    }
                    result(value)
                }
                // A flow that completes without emitting still ends loading here.
                if (isLoading) setLoading(loadingType, loading, false)
            } catch (e: CancellationException) {
                // For example, a failure after the first value finds isLoading false, so unwrap
                // gets a null type and callback and only routes the error.
                throw e
            } catch (e: Exception) {
                // A null loading type and callback keep an already ended loading from ending twice
                unwrap(
                    loadingType.takeIf { isLoading },
                    failure(e),
                    null,
                    errorBlock,
                    errorWithCodeBlock,
                    loading.takeIf { isLoading }
                )
            }
        }
    }

    /**
     * NO_RESPONSE_CODE marks that no HTTP answer exists; an exception without a message falls back
     * to toString, which starts with its class name.
     */
    private fun failure(e: Exception) =
        ResultApi.HttpError(ResultApi.HttpError.NO_RESPONSE_CODE, e.message ?: e.toString())

    /**
     * A null loadingType posts no status or loading event; the loading callback still runs.
     */
    private fun setLoading(loadingType: LoadingType?, loading: ((Boolean) -> Unit)?, isLoading: Boolean) {
        // With DEFAULT, starting posts SHOW_LOADING and ("DEFAULT", true); ending posts
        // HIDE_LOADING and ("DEFAULT", false).
        if (loadingType != null) {
            statusEvent.publish(EventWrapper(if (isLoading) Status.SHOW_LOADING else Status.HIDE_LOADING))
            loadingByType.publish(EventWrapper(loadingType.name to isLoading))
        }
        loading?.invoke(isLoading)
    }

    /**
     * Sets the value at once on the main thread and posts it from any other.
     */
    private fun <T> MutableLiveData<T>.publish(value: T) {
        // postValue from a background thread keeps only the last value posted before the main
        // thread runs, so rapid posts can drop events.
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }
}
