package backend

import app.auth.AuthApi
import app.auth4.LorsariaAuthRequest
import app.campaign.UserApi
import app.network.RetrofitProvider
import auth.api.AuthRestApi
import firebase.auth.EmailPasswordRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

/**
 * The app's own Retrofit clients (built by RetrofitProvider) on the sign-in -> app data path,
 * run against the local stand-in backend.
 */
class BackendClientsTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        val url = backend.start()
        RetrofitProvider.apiBaseUrl = url
        RetrofitProvider.identityBaseUrl = url
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signInThenAuthorizeThenAppData() = runBlocking {
        backend.seedSignedInAccount("player@example.test", "secret123", "player")
        val provider = RetrofitProvider()
        val identity = provider.identityRetrofit.value.create(AuthRestApi::class.java)
        val signIn = identity.signInWithPassword(EmailPasswordRequest("player@example.test", "secret123"))
        assertEquals("player@example.test", signIn.email)
        assertFalse(signIn.idToken.isEmpty())

        val auth = provider.apiRetrofit.create(AuthApi::class.java)
            .authUser(LorsariaAuthRequest(email = signIn.email, method = "password", firebaseToken = signIn.idToken))
        assertFalse(auth.authorization.isNullOrEmpty())

        val userApi = provider.apiRetrofit.create(UserApi::class.java)
        val appData = userApi.getAppData()
        // A freshly seeded account: intro not finished and no lessons counted.
        assertEquals(false, appData.introFinished)
        assertEquals(0, appData.totalLessonsCount)
        assertEquals("player", userApi.getLeagueUserProfile().profileUsername)
    }
}
