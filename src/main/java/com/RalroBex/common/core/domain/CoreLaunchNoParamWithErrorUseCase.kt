/*
 * Gives use cases that take no input and report either a typed success V or a typed error R a
 * shared set of coroutine helpers, forwarding every overridden CoreCoroutine member to one private
 * CoreCoroutineDelegate. A subclass implements execute and can start work from it through launch
 * or launchFlow; the callbacks of those calls and the LiveData events exposed here all come from
 * that same delegate. Because the delegate belongs to this instance, observers must subscribe to
 * the same instance that runs the work.
 */
package com.ralroBex.common.core.domain

import android.os.Bundle

import androidx.lifecycle.LiveData

import com.ralroBex.common.core.KDispatcher.IKDispatcher
import com.ralroBex.common.core.network.model.LoadingType
import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.network.model.Status
import com.ralroBex.common.core.utils.delegates.CoreCoroutine
import com.ralroBex.common.core.utils.delegates.CoreCoroutineDelegate
import com.ralroBex.common.core.utils.wrappers.EventWrapper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * See [CoreLaunchUseCase]
 */

abstract class CoreLaunchNoParamWithErrorUseCase<V : Any, R : Any> : CoreCoroutine, IKDispatcher {
    /**
     * Created once per instance and, being a private val, never replaced; every forwarding member
     * below shares it, so events, scope and clearCoroutine all act on this one object.
     */
    private val delegate = CoreCoroutineDelegate()

    override fun clearCoroutine() = delegate.clearCoroutine()

    /**
     * Subclasses put the work here: success goes to result as V and failure to error as R, both
     * typed by the class parameters rather than the String messages that launch reports.
     */
    abstract fun execute(result: (V) -> Unit, error: (R) -> Unit)

    override val successMessageEventLiveData: LiveData<EventWrapper<String>>
        get() = delegate.successMessageEventLiveData

    override val errorEventByCodeLiveData: LiveData<EventWrapper<Pair<Int, String>>>
        get() = delegate.errorEventByCodeLiveData

    override val errorEventLiveData: LiveData<EventWrapper<String>>
        get() = delegate.errorEventLiveData

    override val statusEventLiveData: LiveData<EventWrapper<Status>>
        get() = delegate.statusEventLiveData

    override val loadingByTypeEvent: LiveData<EventWrapper<Pair<String, Boolean>>>
        get() = delegate.loadingByTypeEvent

    override val redirectEventFragment: LiveData<EventWrapper<Pair<Int, Bundle>>>
        get() = delegate.redirectEventFragment

    override val scope: CoroutineScope
        get() = delegate.scope


    override fun showSuccessMessage(msg: String) = delegate.showSuccessMessage(msg)

    override fun showError(msg: String) = delegate.showError(msg)

    /**
     * Takes the message first and the code second, while errorEventByCodeLiveData and
     * errorWithCodeBlock put the Int code first; swapping the arguments will not compile, because
     * the two types differ.
     */
    override fun showErrorByCode(errorMessage: String, code: Int) = delegate.showErrorByCode(errorMessage, code)

    override fun redirectToFragment(action: Int, bundle: Bundle?) = delegate.redirectToFragment(action, bundle)

    override suspend fun <T> unwrap(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        loading: ((Boolean) -> Unit)?
    ) =
        delegate.unwrap(
            loadingType,
            result,
            successBlock,
            errorBlock,
            errorWithCodeBlock,
            loading
        )


    /**
     * The method's own V shadows the class's V, so its error type is chosen per call and is
     * unrelated to the V this use case reports on success.
     */
    override suspend fun <T, V> unwrapWithError(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((V) -> Unit)?,
        errorWithCodeBlock: ((Int, V) -> Unit)?,
        loading: ((Boolean) -> Unit)?
    ) =
        delegate.unwrapWithError(
            loadingType,
            result,
            successBlock,
            errorBlock,
            errorWithCodeBlock,
            loading
        )

    /**
     * Not suspend, so it can be called straight from execute; block is a suspending function, and
     * result takes T?, so a success handler passed here must accept null.
     */
    override fun <T> launch(
        block: suspend () -> ResultApi<out T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        dispatcher: CoroutineDispatcher,
        loadingType: LoadingType,
        loading: ((Boolean) -> Unit)?
    ) = delegate.launch(
        block,
        result,
        errorBlock,
        errorWithCodeBlock,
        dispatcher,
        loadingType,
        loading,
    )

    /**
     * Same callbacks as launch, but the request is a suspending factory that returns a Flow<T>
     * instead of a single ResultApi; unlike unwrap, loadingType is not nullable here.
     */
    override fun <T> launchFlow(
        requestFlow: suspend () -> Flow<T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        dispatcher: CoroutineDispatcher,
        loadingType: LoadingType,
        loading: ((Boolean) -> Unit)?
    ) = delegate.launchFlow(
        requestFlow,
        result,
        errorBlock,
        errorWithCodeBlock,
        dispatcher,
        loadingType,
        loading
    )
}
