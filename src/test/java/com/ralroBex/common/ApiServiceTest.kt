/*
 * Runs the Koin-built ApiService through safeApiCall against the test backend and checks how
 * results come back. A user made by createUser is read back by its id. Three failures show how
 * errors fold into ResultApi.HttpError: a server 404, an error body without a message, and an
 * IOException with no response at all.
 */
package com.ralroBex.common

import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.utils.networkUtils.safeApiCall
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.dealder.AppTest
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The app's own ApiService, as Koin builds it, against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest : AppTest() {

    /**
     * A getter, not a field: each access asks the running Koin context, which AppTest stops after
     * every test, so the service belongs to the current test's Application.
     */
    private val api: ApiService get() = GlobalContext.get().get()

    @Test
    fun createsAUserAndReadsItBack() = runBlocking {
        val created = safeApiCall { api.createUser(hashMapOf("device" to "android")) }
        // The cast throws ClassCastException if the call did not succeed, which fails the test
        // without a separate assertion.
        val id = (created as ResultApi.Success).data._id

        val read = safeApiCall { api.getUserDataById(id) }

        assertEquals(id, (read as ResultApi.Success).data._id)
    }

    @Test
    fun failuresBecomeHttpErrorsWithTheServersMessage() = runBlocking {
        // The backend has no user under this id, so it answers 404, and safeApiCall carries the
        // status code and the body's message text into HttpError.
        val unknown = safeApiCall { api.getUserDataById("000000000000000000000000") } as ResultApi.HttpError
        assertEquals(404, unknown.code)
        assertEquals("User not found", unknown.message)

        // an error body with no message: the status line
        val noMessage = safeApiCall<Unit> { throw HttpException(Response.error<Unit>(502, "{}".toResponseBody())) } as ResultApi.HttpError
        // Retrofit's Response.error sets the status line's message to Response.error(); the body
        // {} has no message, so the status message is what comes through.
        assertEquals("Response.error()", noMessage.message)

        val noResponse = safeApiCall<Unit> { throw IOException("unreachable") } as ResultApi.HttpError
        // With no HTTP response there is no status, so the code is the NO_RESPONSE_CODE constant
        // and the message keeps the exception's text.
        assertEquals(ResultApi.HttpError.NO_RESPONSE_CODE, noResponse.code)
        assertTrue(noResponse.message.contains("unreachable"))
    }
}
