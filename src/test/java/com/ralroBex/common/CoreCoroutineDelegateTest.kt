/*
 * Checks how CoreCoroutineDelegate.launch routes the ResultApi its suspend block returns. A
 * Success goes to result, with SHOW_LOADING and HIDE_LOADING posted around it. An HttpError goes
 * to errorBlock when one is given, and otherwise to the error LiveData. A separate test checks
 * that BaseViewModel's scope cancels launched work when the ViewModel is cleared. Results arrive
 * asynchronously, so each test polls with waitFor while the main looper advances.
 */
package com.ralroBex.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.network.model.Status
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.delegates.CoreCoroutineDelegate
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.waitFor
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreCoroutineDelegateTest : AppTest() {

    /**
     * JUnit builds a new test instance for every test, so each test gets a delegate whose LiveData
     * start empty.
     */
    private val delegate = CoreCoroutineDelegate()

    @Test
    fun successGoesToTheResultBetweenShowAndHideLoading() {
        val statuses = mutableListOf<Status>()
        // observeForever needs no lifecycle owner, and every status posted is recorded in order.
        delegate.statusEventLiveData.observeForever { statuses += it.peek() }
        var data: String? = null

        delegate.launch(block = { ResultApi.Success("data") }, result = { data = it })
        waitFor { data != null }

        assertEquals("data", data)
        // Exactly these two, in this order: a repeated or missing status would change the list.
        assertEquals(listOf(Status.SHOW_LOADING, Status.HIDE_LOADING), statuses)
    }

    @Test
    fun clearingAViewModelCancelsWhatItLaunched() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = BaseViewModel(RuntimeEnvironment.getApplication()) as T
        })[BaseViewModel::class.java]
        // The minute-long delay keeps the coroutine alive, so it stays a child of the scope's job
        // until it is cancelled.
        viewModel.launch<Unit>(block = { delay(60_000); ResultApi.Success(Unit) }, result = {})
        val work = viewModel.scope.coroutineContext.job
        // One launch adds exactly one child job to the scope.
        assertEquals(1, work.children.count())

        // Clearing the store clears the ViewModel, and the wait passes only once the delayed child
        // is cancelled, long before its 60 s would end.
        store.clear()
        waitFor { work.children.none() }
    }

    @Test
    fun anErrorGoesToItsBlockOrElseToTheScreensErrorEvent() {
        var handled: String? = null
        delegate.launch<Unit>(block = { ResultApi.HttpError(404, "gone") }, result = {}, errorBlock = { handled = it })
        waitFor { handled != null }
        assertEquals("gone", handled)
        // An error handed to errorBlock does not also reach the screen's error event.
        assertNull(delegate.errorEventLiveData.value)

        delegate.launch<Unit>(block = { ResultApi.HttpError(500, "broken") }, result = {})
        waitFor { delegate.errorEventLiveData.value != null }
        assertEquals("broken", delegate.errorEventLiveData.value!!.peek())
        // Without errorBlock, the message goes to errorEventLiveData and the code paired with it
        // goes to errorEventByCodeLiveData.
        assertEquals(500 to "broken", delegate.errorEventByCodeLiveData.value!!.peek())
    }
}
