package app.subscription2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.core.MyApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import model.session.User
import model.session.UserSession
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import paywall.PaywallViewModel

/** The paywall tests' set-up: the stand-in backend, a signed-in user and the paywall dialog over a plain activity. */
class PaywallRun : ExternalResource() {

    val backend = StandInBackend()

    override fun before() {
        TestDevice.rescheduleCompose()
        TestDevice.firebase(ApplicationProvider.getApplicationContext())
        RetrofitProvider.apiBaseUrl = backend.start()
    }

    override fun after() = backend.stop()

    /**
     * Each round advances the main looper by 50 ms, then sleeps 100 ms of real time so other
     * threads can post back; five rounds take about half a second.
     */
    fun idle(times: Int = 5) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(100) }

    fun signIn(user: User) {
        runBlocking { MyApp.getInstance().database.userSessionDao().upsertSession(UserSession(authorization = "Bearer a", user = user)) }
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for at most 5 s and returns silently on timeout without failing.
        while (MyApp.userSessionRepository().getSession().user != user && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    fun openPaywall(): Pair<SubscriptionFragment, PaywallViewModel> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val paywall = SubscriptionFragment.newInstance("test")
        paywall.show(activity.supportFragmentManager, "paywall")
        idle()
        return paywall to ViewModelProvider(paywall)[PaywallViewModel::class.java]
    }
}
