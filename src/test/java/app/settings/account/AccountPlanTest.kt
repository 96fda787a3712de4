package app.settings.account

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.settings.SettingsFragment
import app.campaign.ui.SettingsDialogFragment
import app.network.RetrofitProvider
import app.subscription2.SubscriptionFragment
import backend.StandInBackend
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.settings.ui.SettingsActivity
import kotlinx.coroutines.runBlocking
import model.session.User
import model.session.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Account settings of a signed-in user, opened from home's settings button: the plan section, the
 * Paddle management page, a free user's Upgrade button, the unlock-all-levels switch (and what the
 * page shows of it when opened again) and logging out, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountPlanTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        TestDevice.firebase(context)
        RetrofitProvider.apiBaseUrl = backend.start()
    }

    @After
    fun tearDown() = backend.stop()

    companion object {
        // Each round drains the main looper, then sleeps 100 ms so background work can post its
        // results; the default 10 rounds give about a second of sleeping.
        fun idle(times: Int = 10) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        /** The account page of a signed-in [user], opened from home's settings button. */
        fun open(user: User): Pair<FragmentActivity, AccountSettingsFragment> {
            runBlocking { MyApp.getInstance().database.userSessionDao().upsertSession(UserSession(authorization = "Bearer a", user = user)) }
            // The stored session reaches the repository asynchronously, so this polls every 20 ms
            // for up to 5 s until it reports this user; on timeout it simply goes on.
            val end = System.currentTimeMillis() + 5000
            while (MyApp.userSessionRepository().getSession().user != user && System.currentTimeMillis() < end) Thread.sleep(20)
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
            idle()
            // True when this node or any descendant carries a content description containing
            // "Settings".
            fun described(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true || n.children.any { described(it) }
            // Searches children first, so the deepest clickable node whose subtree has that
            // description wins over ancestors that also qualify.
            fun button(n: SemanticsNode): SemanticsNode? =
                n.children.firstNotNullOfOrNull { button(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && described(it) }
            // Invokes the button's click action straight from the unmerged semantics tree; the !!
            // calls throw if home has no compose root or no such button.
            button(ViewDump.findRoot(home.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Builds settings from the intent home just started, so the screen gets the same
            // extras a real launch would give it.
            val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            idle()
            // The account page is the settings screen's first page.
            val account = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().accountFragment as AccountSettingsFragment
            return activity to account
        }
    }

    @Test
    fun paddleMonthlySubscriberSeesPlanUpgradeAndManagementPage() {
        backend.seedSignedInAccount("paddle@example.test", "secret1")
        // The manage URL the backend hands out for this account; the last assertion expects the
        // page to load exactly this.
        backend.account("paddle@example.test")!!.paddleManageUrl = "https://pay.example.test/manage/7"
        val (_, account) = open(User(id = 7, email = "paddle@example.test", subscriptionMode = "Paddle", subscriptionLevel = "Premium", subscriptionPlan = "Monthly"))
        val binding = account.binding!!

        assertEquals(View.VISIBLE, binding.upgradeButton.visibility)
        assertEquals("Upgrade to yearly", binding.upgradeButton.text.toString())
        assertEquals("Monthly (excl. famous songs)", binding.subscriptionText.text.toString())
        assertEquals(View.GONE, binding.footerRow.visibility)
        assertEquals(View.VISIBLE, binding.manageLinkText.visibility)

        // The manage button opens the management page in the compose host.
        binding.actionButton.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.composeHost.visibility)
        // single() also checks that the compose host holds exactly one WebView.
        assertEquals("https://pay.example.test/manage/7", shadowOf(webViews(binding.composeHost).single()).lastLoadedUrl)
    }

    @Test
    fun unlockAllLevelsTurnsBackAFreeUserAndUnlocksForAnInternalOne() {
        val (_, account) = open(User(id = 8, email = "free@example.test", role = "FreeUser"))
        val switch = account.binding!!.enableSwitch
        // The preference key is per user: the current user id followed by "levels_unlocked".
        val key = AppPreferences.currentUserId() + "levels_unlocked"

        // Setting isChecked fires the switch's change listener, as a user toggle would.
        switch.isChecked = true
        idle()
        assertFalse(switch.isChecked)
        assertTrue(account.childFragmentManager.findFragmentByTag("SUBSCRIPTION") is SubscriptionFragment)
        assertFalse(MyApp.appPreferences().appPrefs.getBoolean(key, false))
        // The lessons' locks stay as they were.
        assertFalse(MyApp.featureEnabled)

        // A global flag on MyApp; the finally block resets it so later tests in the same JVM start
        // as non-internal users.
        MyApp.isInternalUser = true
        try {
            switch.isChecked = true
            idle()
            assertTrue(MyApp.levelsUnlocked)
            assertTrue(MyApp.appPreferences().appPrefs.getBoolean(key, false))
            assertTrue(account.childFragmentManager.findFragmentByTag("all_levels_unlocked") is SettingsDialogFragment)
        } finally {
            MyApp.isInternalUser = false
        }
    }

    @Test
    fun aFreeUsersUpgradeButtonOpensTheSubscriptionSheet() {
        val (_, account) = open(User(id = 8, email = "free@example.test", role = "FreeUser"))
        val upgrade = account.binding!!.upgradeButton
        assertEquals(View.VISIBLE, upgrade.visibility)

        upgrade.performClick()
        idle()
        assertTrue(account.childFragmentManager.findFragmentByTag("SUBSCRIPTION") is SubscriptionFragment)
    }

    @Test
    fun aFreeUsersTurnedBackSwitchIsOffWhenThePageOpensAgain() {
        val user = User(id = 8, email = "free@example.test", role = "FreeUser")
        val switch = open(user).second.binding!!.enableSwitch
        // performClick toggles the switch the way a tap does, unlike the direct isChecked writes
        // in the other test.
        switch.performClick()
        idle()
        assertFalse(switch.isChecked)

        // Opens a fresh home and settings pair for the same user, so the switch is read from a
        // newly built fragment.
        assertFalse(open(user).second.binding!!.enableSwitch.isChecked)
    }

    @Test
    fun loggingOutClearsTheSessionAndRestartsAtSplash() {
        backend.seedSignedInAccount("leaving@example.test", "secret1")
        val (activity, account) = open(User(id = 9, email = "leaving@example.test"))

        account.binding!!.submitButton.performClick()
        val end = System.currentTimeMillis() + 5000
        // Logging out finishes the activity asynchronously; this idles one round at a time for up
        // to 5 s until it does.
        while (!activity.isFinishing && System.currentTimeMillis() < end) idle(1)

        assertTrue(activity.isFinishing)
        assertEquals("action.splash.open", shadowOf(activity).nextStartedActivity.action)
        // Checks the cleared session through the repository, the same source open() polls.
        assertEquals(null, MyApp.userSessionRepository().getSession().user.id)
    }

    /**
     * Collects every WebView in the view tree depth-first; views that are neither a WebView nor a
     * ViewGroup contribute nothing.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
