/*
 * Builds a base view model that hands all coroutine work and one-off UI events to a
 * CoreCoroutineDelegate while also collecting the events of the use cases passed to its
 * constructor. Each public LiveData is a MediatorLiveData that relays the latest event from any
 * use case's stream or from the delegate's own stream, so a screen observes one source per event
 * kind. Launching, unwrapping and message methods forward their arguments unchanged to the
 * delegate. When the view model is cleared it clears the delegate and then each stored use case.
 */
package com.ralroBex.common.core.presentation.viewModels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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

abstract class CoreAndroidLaunchViewModel(
    application: Application,
    vararg useCases: CoreCoroutine
) :
    AndroidViewModel(application), CoreCoroutine, IKDispatcher {

    /**
     * Declared before the merged LiveData because their initializers read the delegate's streams
     * during construction; with a later declaration the delegate would still be null at that
     * point.
     */
    private val coroutineDelegate = CoreCoroutineDelegate()
    /**
     * Kept only so onCleared can reach the use cases; the empty default is replaced in init.
     */
    private var listUseCase: Array<out CoreCoroutine> = arrayOf()

    // Each merged LiveData forwards the events of all use cases and of this view model
    val errorLiveData: LiveData<EventWrapper<String>> =
        MediatorLiveData<EventWrapper<String>>().apply {
            // A MediatorLiveData observes these sources only while it has active observers, so
            // events emitted while no screen observes it are not relayed.
            for (useCase in useCases) {
                addSource(useCase.errorEventLiveData) { value = it }
            }
            addSource(errorEventLiveData) {
                value = it
            }
        }

    /**
     * Each pair carries the code first and then the message, matching the Pair<Int, String> of
     * every source added here.
     */
    val errorByCodeLiveData: LiveData<EventWrapper<Pair<Int, String>>> =
        MediatorLiveData<EventWrapper<Pair<Int, String>>>().apply {
            for (useCase in useCases) {
                addSource(useCase.errorEventByCodeLiveData) { value = it }
            }
            addSource(errorEventByCodeLiveData) {
                value = it
            }
        }

    val successMessageLiveData: LiveData<EventWrapper<String>> =
        MediatorLiveData<EventWrapper<String>>().apply {
            for (useCase in useCases) {
                addSource(useCase.successMessageEventLiveData) { value = it }
            }
            addSource(successMessageEventLiveData) {
                value = it
            }
        }

    val statusLiveData: LiveData<EventWrapper<Status>> =
        MediatorLiveData<EventWrapper<Status>>().apply {
            for (useCase in useCases) {
                addSource(useCase.statusEventLiveData) { value = it }
            }
            addSource(statusEventLiveData) { value = it }
        }

    /**
     * The delegate's stream carries a non-null Bundle, and a non-null Bundle also fits this
     * mediator's nullable Bundle type.
     */
    val redirectFragment: LiveData<EventWrapper<Pair<Int, Bundle?>>> =
        MediatorLiveData<EventWrapper<Pair<Int, Bundle?>>>().apply {
            for (useCase in useCases) {
                addSource(useCase.redirectEventFragment) { value = it }
            }
            addSource(redirectEventFragment) { value = it }
        }

    /**
     * Each pair carries a loading key as a String and whether that loading is on, so different
     * LoadingType requests can show separate indicators.
     */
    val loadingByTypeLiveData: LiveData<EventWrapper<Pair<String, Boolean>>> =
        MediatorLiveData<EventWrapper<Pair<String, Boolean>>>().apply {
            for (useCase in useCases) {
                addSource(useCase.loadingByTypeEvent) { value = it }
            }
            addSource(loadingByTypeEvent) { value = it }
        }

    /**
     * These getters read the delegate on every call; the merged LiveData above captured whatever
     * the getters returned when the view model was built.
     */
    override val errorEventLiveData: LiveData<EventWrapper<String>>
        get() = coroutineDelegate.errorEventLiveData

    override val errorEventByCodeLiveData: LiveData<EventWrapper<Pair<Int, String>>>
        get() = coroutineDelegate.errorEventByCodeLiveData

    override val successMessageEventLiveData: LiveData<EventWrapper<String>>
        get() = coroutineDelegate.successMessageEventLiveData

    override val statusEventLiveData: LiveData<EventWrapper<Status>>
        get() = coroutineDelegate.statusEventLiveData

    override val redirectEventFragment: LiveData<EventWrapper<Pair<Int, Bundle>>>
        get() = coroutineDelegate.redirectEventFragment

    override val loadingByTypeEvent: LiveData<EventWrapper<Pair<String, Boolean>>>
        get() = coroutineDelegate.loadingByTypeEvent

    /**
     * Coroutines launched through this view model run in the delegate's scope rather than in
     * viewModelScope, so onCleared must clear them explicitly.
     */
    override val scope: CoroutineScope
        get() = coroutineDelegate.scope

    /**
     * All seven arguments are forwarded in the same order; the delegate alone decides the
     * dispatching, loading reporting and routing of errors to the callbacks or streams.
     */
    override fun <T> launch(
        block: suspend () -> ResultApi<out T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        dispatcher: CoroutineDispatcher,
        loadingType: LoadingType,
        loading: ((Boolean) -> Unit)?
    ) = coroutineDelegate.launch(
        block,
        result,
        errorBlock,
        errorWithCodeBlock,
        dispatcher,
        loadingType,
        loading
    )

    override fun <T> launchFlow(
        requestFlow: suspend () -> Flow<T>,
        result: (T?) -> Unit,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        dispatcher: CoroutineDispatcher,
        loadingType: LoadingType,
        loading: ((Boolean) -> Unit)?
    ) = coroutineDelegate.launchFlow(
        requestFlow,
        result,
        errorBlock,
        errorWithCodeBlock,
        dispatcher,
        loadingType,
        loading
    )

    /**
     * Unlike launch, this suspends in the caller's coroutine, and loadingType and result may be
     * null; what a null result produces is left to the delegate.
     */
    override suspend fun <T> unwrap(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((String) -> Unit)?,
        errorWithCodeBlock: ((Int, String) -> Unit)?,
        loading: ((Boolean) -> Unit)?,
    ) = coroutineDelegate.unwrap(
        loadingType,
        result,
        successBlock,
        errorBlock,
        errorWithCodeBlock,
        loading
    )

    /**
     * V is the error payload type given to both error callbacks, where unwrap fixes it to String.
     */
    override suspend fun <T, V> unwrapWithError(
        loadingType: LoadingType?,
        result: ResultApi<out T>?,
        successBlock: ((T) -> Unit)?,
        errorBlock: ((V) -> Unit)?,
        errorWithCodeBlock: ((Int, V) -> Unit)?,
        loading: ((Boolean) -> Unit)?
    ) = coroutineDelegate.unwrapWithError(
        loadingType,
        result,
        successBlock,
        errorBlock,
        errorWithCodeBlock,
        loading
    )

    /**
     * Messages raised here go through the delegate's streams, which were added as sources of the
     * merged LiveData at construction.
     */
    override fun showSuccessMessage(msg: String) = coroutineDelegate.showSuccessMessage(msg)

    override fun showError(msg: String) = coroutineDelegate.showError(msg)

    /**
     * The message comes before the code here, the reverse of the order used in errorByCodeLiveData
     * pairs.
     */
    override fun showErrorByCode(errorMessage: String, code: Int) =
        coroutineDelegate.showErrorByCode(errorMessage, code)

    override fun redirectToFragment(action: Int, bundle: Bundle?) =
        coroutineDelegate.redirectToFragment(action, bundle)

    override fun clearCoroutine() = coroutineDelegate.clearCoroutine()

    /**
     * Property initializers and init blocks run in source order, so the mediators above used the
     * useCases parameter directly, before this assignment.
     */
    init {
        listUseCase = useCases
    }

    /**
     * Clears the work launched through this view model's own delegate and asks every use case given
     * to the constructor to clear its coroutines once this view model is cleared.
     */
    override fun onCleared() {
        // The framework hook runs first, then the view model's own work is cleared before each use
        // case in constructor order.
        super.onCleared()
        clearCoroutine()
        listUseCase.forEach {
            it.clearCoroutine()
        }
    }
}
