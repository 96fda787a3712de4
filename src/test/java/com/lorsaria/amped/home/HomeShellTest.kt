/*
 * Tests home's own behaviour; each test opens HomeActivity directly and settles for 1.5 s. Covered
 * are the top-bar buttons that start the metronome and scores screens, and the scores screen's
 * tabs and close button. Also covered are in-app links handed over before home is built, a forced
 * update, the notification rationale, guest and new-user prompts, and the quick tour card. State
 * is seeded into the database, data store or preferences before open, under runBlocking on IO.
 * Results are read from Robolectric's queue of started intents, the fragment manager and the shown
 * dialogs.
 */
package com.lorsaria.amped.home

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.campaign.ui.SettingsDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LearnCourse
import com.lorsaria.amped.progressdialog.ProgressDialog
import com.lorsaria.amped.splash.SplashActivity.Companion.processIntent
import forceupdate.ForceUpdateChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.subscription2.SubscriptionFragment
import model.session.User
import model.session.UserSession
import java.time.Duration

/** The home shell's own jobs: top-bar buttons, scores dialog, deep links, forced update, notification rationale, quick tour. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeShellTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * A lead course with one chapter that has no levels, enough for a course link to resolve and
     * for home to have a course stored.
     */
    private fun course(id: String, title: String): Course = Gson().fromJson(
        """{"id":"$id","type":"lead","title":"$title","imageUrl":"c.png","isPremium":false,"achievements":[],
           "chapters":[{"id":"${id}_1","title":"$title 1","subtitle":"Start","imageUrl":"ch.png","levels":[],
           "totalStars":0,"totalAchievements":0}],"totalStars":0,"totalAchievements":0}""",
        Course::class.java,
    )

    /**
     * Bounded by real time, not looper time: with 20 ms sleeps, 1500 ms allows at most about 75
     * passes, i.e. up to 7.5 s of simulated time.
     */
    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Settling after visible lets home's start-up work run before the test inspects it.
     */
    private fun open(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get().also { settle() }

    private fun root(activity: HomeActivity): SemanticsNode = ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    /** Clicks the deepest clickable node that is described as [description]. */
    private fun clickDescribed(activity: HomeActivity, description: String) {
        fun described(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true || n.children.any { described(it) }
        // Deepest-first: children are searched before the node, so an inner button beats an outer
        // container that also matches.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && described(it) }
        find(root(activity))!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    @Test
    fun topBarMetronomeAndScoresButtonsOpenTheirScreens() {
        val activity = open()
        clickDescribed(activity, "Metronome")
        // nextStartedActivity consumes the intent, so the Scores check below sees only the intent
        // from its own click.
        assertEquals("com.lorsaria.amped.metronome.MetronomeActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        clickDescribed(activity, "Scores")
        assertEquals(ProgressDialog::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun scoresDialogTabsSwitchItsPages() {
        val dialog = Robolectric.buildActivity(ProgressDialog::class.java).setup().visible().get()
        val pager = dialog.findViewById<androidx.viewpager2.widget.ViewPager2>(com.lorsaria.amped.R.id.pager)!!
        // The skill button must move the pager to page index 2.
        dialog.findViewById<android.view.View>(com.lorsaria.amped.R.id.b_skill_pics)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        dialog.findViewById<android.view.View>(com.lorsaria.amped.R.id.close_button)!!.performClick()
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun linksOpenWhatTheyNameAndALinkToNothingOpensNothing() {
        runBlocking(Dispatchers.IO) {
            MyApp.instance.userDataStore.learnDao.insertCourse(LearnCourse("L_LB", course("L_LB", "Lead Basics")))
            MyApp.getDatabase().songDao().insertSong(VeldeVia("s1", "Wonderwall", null, null, null, "s1.png", null, listOf("Rock"), null, null, null, "Oasis", emptyList(), "ACTIVE"))
        }
        // A notification's link to a course opens the course's lessons menu.
        Intent().putExtra("android_in_app_link", "learn/course/L_LB").processIntent()
        var activity = open()
        assertEquals("app.home.ui2.LessonsMenuActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(MyApp.sessionInfo)
        // A song link opens the song's saga (no subscription prompt: this user is not on the free tier).
        Intent().putExtra("android_in_app_link", "songs/song/s1").processIntent()
        activity = open()
        val saga = shadowOf(activity).nextStartedActivity
        assertEquals("action.famoussongsaga.open", saga.action)
        // The saga must carry the song row inserted above, matched by id.
        assertEquals("s1", saga.getParcelableExtra<VeldeVia>("famous_song")!!.id)
        // A link to a song the catalogue does not hold opens nothing.
        Intent().putExtra("android_in_app_link", "songs/song/nothing").processIntent()
        activity = open()
        assertNull(shadowOf(activity).nextStartedActivity)
        // No activity started and no fragment added: an unknown song leads to neither a screen nor
        // a prompt.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun forcedUpdateShowsTheUpdateDialogWhichOpensTheStore() {
        TestDevice.firebase(context)
        // With Long.MAX_VALUE as the minimum version code, any installed version is below it, so
        // the check demands an update; the settle lets the defaults apply first.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ForceUpdateChecker.KEY_MIN_VERSION_CODE to Long.MAX_VALUE))
        settle(500)
        val activity = open()
        // A non-null cast, so the test fails here if no fragment carries the update_app tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("update_app") as SettingsDialogFragment
        // The title click must start a VIEW intent at the store page built from the package name
        // and finish home.
        dialog.binding!!.titleText.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=" + context.packageName, intent.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationRationaleOpensTheAppSettings() {
        // Notifications off and a rationale flagged for POST_NOTIFICATIONS put home on the
        // rationale path.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = open()
        // The rationale is a dialog: a window of its own, above the activity's; it is waited for, as the start may be slow.
        fun rationale() = org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { d -> d.window?.decorView?.let { ViewDump.findRoot(it) }?.semanticsOwner?.unmergedRootSemanticsNode }
            .firstOrNull { ViewDump.hasText(it, "Notification Permission") }
        var dialog = rationale()
        // Up to 100 tries, each settling 100 ms of real time, so about 10 s in all.
        for (i in 0 until 100) { if (dialog != null) break; settle(100); dialog = rationale() }
        dialog!!
        // The dialog's Cancel button is expected to open the app-details settings and hide the
        // rationale.
        ViewDump.clickable(dialog, "Cancel")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        assertTrue(!activity.rationaleVisible.value)
    }

    /** The shown dialog window that shows [text], once it shows (Compose dialogs are windows of their own). */
    private fun dialog(text: String): SemanticsNode {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Only dialogs still showing are checked; a dialog window without a Compose root
            // yields null and is skipped. The first root showing the text is returned, and after
            // 10 s the assertion fails naming the text.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d ->
                ViewDump.findRoot(d.window!!.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.takeIf { ViewDump.hasText(it, text) }
            }?.let { return it }
            assertTrue("no dialog shows $text", System.currentTimeMillis() < end)
            settle(200)
        }
    }

    /** Stores [session] as the start path would, and waits until the app reads it. */
    private fun session(session: UserSession) {
        runBlocking(Dispatchers.IO) { MyApp.getDatabase().userSessionDao().upsertSession(session) }
        val end = System.currentTimeMillis() + 5_000
        // Waits at most 5 s until the data store's session matches both the user id and the
        // anonymous flag; if it never does, the test continues anyway.
        while (MyApp.instance.syncDataStoreValue.getSession().let { it.user.id != session.user.id || it.isAnonymousUser != session.isAnonymousUser } && System.currentTimeMillis() < end) settle(100)
    }

    @Test
    fun anUnpaidUsersPremiumLinkShowsTheSubscriptionPromptAndAPayStoreLinkWaitsForTheStore() {
        // A FreeUser role, so a song link is expected to meet the subscription prompt.
        session(UserSession(user = User(id = 7, role = "FreeUser")))
        runBlocking(Dispatchers.IO) {
            MyApp.getDatabase().songDao().insertSong(VeldeVia("s1", "Wonderwall", null, null, null, "s1.png", null, listOf("Rock"), null, null, null, "Oasis", emptyList(), "ACTIVE"))
        }
        Intent().putExtra("android_in_app_link", "songs/song/s1").processIntent()
        var activity = open()
        // The subscription prompt comes first; the song opens only after it.
        assertTrue(activity.supportFragmentManager.fragments.toString(), activity.supportFragmentManager.fragments.any { it is SubscriptionFragment })
        assertNull(shadowOf(activity).nextStartedActivity)
        // A pay-store link buys once the store describes its plans; this machine has no store, so it waits.
        Intent().putExtra("android_in_app_link", "paystore/premium_monthly/intro").processIntent()
        activity = open()
        assertNull(MyApp.sessionInfo)
        // The pay-store link leaves collectJob running; the !! fails if no job was created.
        assertTrue(activity.collectJob!!.isActive)
    }

    @Test
    fun aGuestSeesTheSignInPromptAndANewUserTheWelcome() {
        session(UserSession(isAnonymousUser = true, user = User(id = 7)))
        val activity = open()
        // A new user's welcome popup; its button closes it for good.
        ViewDump.clickable(dialog("WELCOME"), "CANCEL")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // The welcome's close is checked through the preference 7_FIRST_TIME_2 turning false; true
        // is the default read when it is absent.
        assertTrue(!MyApp.getInstance().coreComponent.pref.getBoolean("7_FIRST_TIME_2", true))
        // The guest's sign-in prompt leads to the sign-in screens.
        ViewDump.clickable(root(activity), "GET STARTED")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
        assertEquals("com.lorsaria.amped.onboard.OnboardActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // After GET STARTED, the sign-in text must no longer show in home.
        assertTrue(!ViewDump.hasText(root(activity), "SIGN IN"))
    }

    @Test
    fun quickTourCardOpensTheTour() {
        runBlocking(Dispatchers.IO) { MyApp.instance.userDataStore.learnDao.insertCourse(LearnCourse("L_LB", course("L_LB", "Lead Basics"))) }
        val activity = open()
        val card = ViewDump.clickable(root(activity), "Take the quick tour")!!
        card.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
        // The card's click is checked only through quickTourVisible turning true.
        assertTrue(activity.quickTourVisible.value)
    }
}
