package app.subscription2

import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import model.session.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The paywall of a Paddle subscriber: the Paddle upgrade token from the stand-in backend opens
 * the web upgrade page. Its own class (own JVM): the dialog's composition is checked, which a
 * composition of an earlier test in the same JVM keeps from recomposing under Robolectric.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaddleUpgradePageTest {

    @get:Rule
    val run = PaywallRun()
    private val backend get() = run.backend

    private fun idle(times: Int = 5) = run.idle(times)
    private fun signIn(user: User) = run.signIn(user)
    private fun openPaywall() = run.openPaywall()

    @Test
    fun aPaddleSubscriberGetsTheWebUpgradePageAndOthersDoNot() {
        backend.seedSignedInAccount("paddle@example.test", "secret1")
        backend.account("paddle@example.test")!!.paddleManageUrl = "https://pay.example.test/manage/1"
        signIn(User(id = 5, email = "paddle@example.test", subscriptionMode = "Paddle", subscriptionLevel = "Premium"))
        val (paywall, viewModel) = openPaywall()
        val end = System.currentTimeMillis() + 10000
        val decor = paywall.requireDialog().window!!.decorView
        while (webViews(decor).isEmpty() && System.currentTimeMillis() < end) idle(1)

        val token = backend.paddleUpgradeTokens.keys.single()
        assertEquals(token, viewModel.fgImageUrl.value)
        val webView = webViews(decor).single()
        assertEquals("https://app.example/subscribe-upgrade?token=$token", shadowOf(webView).lastLoadedUrl)

        // Without a Paddle subscription the backend refuses the token and no upgrade page opens.
        backend.account("paddle@example.test")!!.paddleManageUrl = null
        val (_, second) = openPaywall()
        idle(10)
        assertNull(second.fgImageUrl.value)
        assertEquals(1, backend.paddleUpgradeTokens.size)
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
