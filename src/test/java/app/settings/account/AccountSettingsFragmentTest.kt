package app.settings.account

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.runBlocking
import model.session.User
import model.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Account settings (settings page 1) of a signed-in user: the screen shows the user's email; a
 * Paddle (web) subscriber gets the subscription's management link from the backend, and a retry
 * after the backend no longer holds one hides it.
 */
@RunWith(AndroidJUnit4::class)
class AccountSettingsFragmentTest {

    @Test
    fun accountSettingsShowsTheUsersEmail() {
        runBlocking {
            MyApp.getInstance().database.userSessionDao()
                .upsertSession(UserSession(authorization = "Bearer a", user = User(id = 7, email = "player@example.test")))
        }
        // This test does not poll for the stored session before building the screen, unlike the
        // second one.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val account = AccountSettingsFragment()
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // drained.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        assertEquals("player@example.test", account.binding!!.statusText.text.toString())
    }

    @Test
    fun paddleSubscriberGetsManagementLinkAndRetryWithoutOneHidesIt() {
        val backend = StandInBackend()
        RetrofitProvider.apiBaseUrl = backend.start()
        try {
            backend.seedSignedInAccount("paddle@example.test", "secret1")
            backend.account("paddle@example.test")!!.paddleManageUrl = "https://pay.example.test/manage/7"
            runBlocking {
                MyApp.getInstance().database.userSessionDao().upsertSession(
                    UserSession(authorization = "Bearer a", user = User(id = 7, email = "paddle@example.test", subscriptionMode = "Paddle"))
                )
            }
            // The screen reads the subscription mode once, from the stored session it already holds.
            val end = System.currentTimeMillis() + 5000
            // Polls every 20 ms for up to 5 s until the stored session's subscription mode reads
            // back through the repository.
            while (MyApp.userSessionRepository().getSession().user?.subscriptionMode != "Paddle" && System.currentTimeMillis() < end) Thread.sleep(20)
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val account = AccountSettingsFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            // The view model's userProfileImage carries the manage URL the backend returned.
            assertEquals("https://pay.example.test/manage/7", account.viewModel.userProfileImage.value)

            backend.account("paddle@example.test")!!.paddleManageUrl = null
            // Retry fetches again; with the backend holding no URL, the value goes back to null.
            account.binding!!.retryButton.performClick()
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            assertNull(account.viewModel.userProfileImage.value)
        } finally {
            backend.stop()
        }
    }
}
