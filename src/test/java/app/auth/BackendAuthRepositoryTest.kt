/*
 * Checks that BackendAuthRepository.authUser posts one OpenID sign-in request to a local
 * MockWebServer and turns the JSON answer into a BackendAuthModel. setUp starts the server, points
 * RetrofitProvider at its root URL and marks the device online for InternetHelper. The test then
 * builds the API, queues one answer and calls the repository. Finally it reads the recorded
 * request back to check where each AuthModel field and the code were placed in the body.
 */
package app.auth

import com.lorsaria.amped.TestDevice
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.AuthApi
import app.network.RetrofitProvider
import auth.model.AuthModel
import auth.model.BackendAuthModel
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.InternetHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Backend sign-in: the request the repository builds and the response it maps to a BackendAuthModel. */
@RunWith(AndroidJUnit4::class)
class BackendAuthRepositoryTest {
    private val server = MockWebServer()
    private lateinit var internetHelper: InternetHelper

    @Before fun setUp() {
        server.start()
        // Set before the test builds the Retrofit API, so its requests reach this server rather
        // than the real base URL.
        RetrofitProvider.apiBaseUrl = server.url("/").toString()
        internetHelper = InternetHelper(TestDevice.setOnline(ApplicationProvider.getApplicationContext()))
    }

    @After fun tearDown() = server.shutdown()

    @Test fun authUserPostsTheOpenIdRequestAndMapsTheAnswer() = runBlocking {
        // The single queued answer serves the one request; by the assertion below, "authorization"
        // becomes the model's first argument and "firebase" its second.
        server.enqueue(MockResponse().setBody("""{"firebase":"fb-token","authorization":"Bearer abc"}"""))
        val api = RetrofitProvider().apiRetrofit.create(AuthApi::class.java)
        val repository = BackendAuthRepository(internetHelper, api)

        val user = AuthModel("id-token", "a@b.c", "refresh", "3600", "uid-1")
        // first() takes the flow's first emission and returns once the server has answered.
        val model = repository.authUser(user, "access", "code-7").first()

        assertEquals(BackendAuthModel("Bearer abc", "fb-token"), model)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/v1/auth", request.path)
        // The body maps the AuthModel's uid to target, the code to secret and the id token to
        // firebase_token; the email, refresh token and "access" argument are not checked.
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("OpenID", body["method"].asString)
        assertEquals("uid-1", body["target"].asString)
        assertEquals("code-7", body["secret"].asString)
        assertEquals("id-token", body["firebase_token"].asString)
    }
}
