package com.ralroBex.common

import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.network.model.Status
import com.ralroBex.common.core.utils.delegates.CoreCoroutineDelegate
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreCoroutineDelegateTest : AppTest() {

    private val delegate = CoreCoroutineDelegate()

    @Test
    fun successGoesToTheResultBetweenShowAndHideLoading() {
        val statuses = mutableListOf<Status>()
        delegate.statusEventLiveData.observeForever { statuses += it.peek() }
        var data: String? = null

        delegate.launch(block = { ResultApi.Success("data") }, result = { data = it })
        waitFor { data != null }

        assertEquals("data", data)
        assertEquals(listOf(Status.SHOW_LOADING, Status.HIDE_LOADING), statuses)
    }

    @Test
    fun anErrorGoesToItsBlockOrElseToTheScreensErrorEvent() {
        var handled: String? = null
        delegate.launch<Unit>(block = { ResultApi.HttpError(404, "gone") }, result = {}, errorBlock = { handled = it })
        waitFor { handled != null }
        assertEquals("gone", handled)
        assertNull(delegate.errorEventLiveData.value)

        delegate.launch<Unit>(block = { ResultApi.HttpError(500, "broken") }, result = {})
        waitFor { delegate.errorEventLiveData.value != null }
        assertEquals("broken", delegate.errorEventLiveData.value!!.peek())
        assertEquals(500 to "broken", delegate.errorEventByCodeLiveData.value!!.peek())
    }
}
