/*
 * Runs AuthRestApi.signUp through HttpErrorFlows.httpFlow against a MockWebServer and checks how
 * each HTTP outcome reaches the caller. setUp points the identity base URL at the server before
 * the API is built, so each test queues one response, calls signUp once and inspects the result or
 * the thrown exception.
 */
package app.flow

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.RetrofitProvider
import auth.api.AuthRestApi
import failure.ChainedException
import failure.EmptyException
import firebase.auth.EmailPasswordRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

/** HTTP failures of the identity calls: 400 and 403 become app exceptions carrying the parsed error body. */
@RunWith(AndroidJUnit4::class)
class HttpErrorFlowsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server and no queued
     * response leaks into another test.
     */
    private val server = MockWebServer()
    private lateinit var api: AuthRestApi

    @Before fun setUp() {
        server.start()
        // This must be set before identityRetrofit is read, because the client is built from this
        // base URL.
        RetrofitProvider.identityBaseUrl = server.url("/").toString()
        api = RetrofitProvider().identityRetrofit.value.create(AuthRestApi::class.java)
    }

    @After fun tearDown() = server.shutdown()

    /**
     * first() takes the single emission or rethrows what the flow threw, which lets each test
     * catch the mapped exception type.
     */
    private fun signUp() = runBlocking {
        HttpErrorFlows.httpFlow { api.signUp(EmailPasswordRequest("a@b.c", "secret")) }.first()
    }

    @Test fun successPassesTheResponseThrough() {
        server.enqueue(MockResponse().setBody(
            """{"idToken":"t","email":"a@b.c","refreshToken":"r","expiresIn":"3600","localId":"u1"}"""))
        assertEquals("u1", signUp().localId)
        // The recorded path confirms the sign-up endpoint relative to the base URL.
        assertEquals("/v1/accounts:signUp", server.takeRequest().path)
    }

    @Test fun badRequestBecomesEmptyExceptionWithTheErrorMessage() {
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"error":{"code":400,"message":"EMAIL_EXISTS"}}"""))
        try {
            // fail throws an AssertionError, which the EmptyException handler does not catch, so a
            // missing exception fails the test.
            signUp(); fail("expected EmptyException")
        } catch (e: EmptyException) {
            assertEquals("EMAIL_EXISTS", e.errorBody?.error?.message)
            assertEquals(400, e.errorBody?.error?.code)
        }
    }

    @Test fun forbiddenBecomesChainedExceptionEvenWithoutABody() {
        // The body is not JSON, so no errorBody is parsed, yet the 403 still maps to
        // ChainedException.
        server.enqueue(MockResponse().setResponseCode(403).setBody("not json"))
        try {
            signUp(); fail("expected ChainedException")
        } catch (e: ChainedException) {
            assertNull(e.errorBody)
        }
    }

    @Test fun otherCodesStayHttpExceptions() {
        // 500 is neither of the mapped codes, so Retrofit's own HttpException reaches the caller
        // unchanged.
        server.enqueue(MockResponse().setResponseCode(500))
        try {
            signUp(); fail("expected HttpException")
        } catch (e: HttpException) {
            assertEquals(500, e.code())
        }
    }
}
