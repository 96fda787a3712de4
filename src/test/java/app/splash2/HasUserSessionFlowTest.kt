package app.splash2

import auth.model.AuthData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The splash screen's session decision: only stored auth data with an authorization counts as a
 * session (login), anything else goes to onboarding.
 */
class HasUserSessionFlowTest {

    private fun decide(vararg stored: AuthData?): List<Boolean> = runBlocking {
        val seen = mutableListOf<Boolean>()
        flowOf(*stored).collect(HasUserSessionFlow<AuthData?>(FlowCollector { seen.add(it) }))
        seen
    }

    @Test
    fun authorizedSessionLogsIn() {
        assertEquals(listOf(true), decide(AuthData(isAnonymous = false, idToken = "id", refreshToken = "r", authorization = "Bearer t")))
    }

    @Test
    fun noStoredSessionGoesToOnboarding() {
        assertEquals(listOf(false), decide(null))
    }

    @Test
    fun sessionWithoutAuthorizationGoesToOnboarding() {
        assertEquals(listOf(false, false), decide(AuthData(idToken = "id"), AuthData(authorization = "")))
    }
}
