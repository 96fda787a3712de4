package com.lorsaria.amped.splash

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.home.lessons.LearnFragment
import app.home.lessons.LevelStartFragment
import app.settings.SettingsFragment
import app.settings.account.AccountSettingsFragment
import app.subscription2.SubscriptionFragment
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.home.guides.GuideMultiChaptersActivity
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.networking.networking.user.model.UserGift
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The user record the start with a stored session gets from the user service (role, QA flag,
 * subscription, gifts, email) reaches the session, and what reads it acts on it: the QA menu (Q1),
 * account settings' email and the free account's locked levels (I2), the Paddle subscriber's
 * management link (H3) and plan (I2), a subscriber's level intro in a premium chapter (C5), an ended
 * gift (C21) and a free account's premium guide chapter (C16).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SessionRecordTest {

    /**
     * The getter carries the annotation so JUnit finds the rule; before each test it clears what
     * earlier tests left in the shared backend.
     */
    @get:Rule
    val run = SplashRun()

    /** The account signed in on this device, its backend holding the learn catalogue. */
    private fun signIn() {
        // Both calls write to the backend before any start, so the session and the catalogue exist
        // when the splash checks them.
        Launch.signIn(run.backend)
        Launch.seedLessons(run.backend)
    }

    /** Account settings, opened by home's settings button. */
    private fun openAccountSettings(home: HomeActivity): AccountSettingsFragment {
        // The !! fails the test at once if home's window has no Compose root.
        val root = ViewDump.findRoot(home.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // The walk starts at the node described "Settings" and goes up through its parents to the
        // first one with a click action, since the described node need not carry the click; first
        // throws if no ancestor is clickable.
        val button = generateSequence(ViewDump.described(root, "Settings")) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        run.click(button)
        val settings = run.follow(home) as FragmentActivity
        // single() requires exactly one SettingsFragment in the settings activity.
        return settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().accountFragment as AccountSettingsFragment
    }

    @Test
    fun aQaAccountsTitleTapOpensTheQaMenu() {
        signIn()
        // The flag is set before the start, so the record the start fetches already carries it.
        run.backend.account("player@example.test")!!.isQa = true
        val home = run.start() as HomeActivity
        // Several clickable nodes may show the lessons label; the one with the smallest top edge,
        // the highest on screen, is the title.
        run.click(run.clickables(home.getString(R.string.lessons)).minBy { it.boundsInRoot.top })
        run.await { "Campaigns" in run.texts() }
    }

    @Test
    fun accountSettingsShowTheEmailAndKeepAFreeAccountsLevelsLocked() {
        signIn()
        val account = openAccountSettings(run.start() as HomeActivity)
        val binding = account.binding!!
        // The status text fills in only after the record arrives, so it is awaited rather than
        // read at once.
        run.await { binding.statusText.text.toString() == "player@example.test" }

        // Turning the switch on for a free account must leave it off and put the subscription
        // offer under its tag.
        binding.enableSwitch.performClick()
        run.settle()
        assertFalse(binding.enableSwitch.isChecked)
        assertTrue(account.childFragmentManager.findFragmentByTag("SUBSCRIPTION") is SubscriptionFragment)
    }

    @Test
    fun aPaddleSubscribersManagementLinkLoadsByItself() {
        signIn()
        run.backend.account("player@example.test")!!.paddleManageUrl = "https://pay.example.test/manage/7"
        val binding = openAccountSettings(run.start() as HomeActivity).binding!!
        // Nothing is tapped: both views must turn visible from the record alone.
        run.await { binding.manageLinkText.visibility == View.VISIBLE && binding.actionButton.visibility == View.VISIBLE }
    }

    @Test
    fun aPaddleSubscribersPlanShowsOnTheAccountPage() {
        signIn()
        run.backend.account("player@example.test")!!.apply { paddleManageUrl = "https://pay.example.test/manage/7"; paddlePlanType = "YEARLY_PREMIUM_PLUS" }
        val binding = openAccountSettings(run.start() as HomeActivity).binding!!
        // The plan type set above, YEARLY_PREMIUM_PLUS, must show as this exact text.
        run.await { binding.subscriptionText.text.toString() == "Yearly (incl. famous songs)" }
    }

    @Test
    fun aSubscribersLessonBeyondAPremiumChaptersFirstLevelShowsTheLevelIntro() {
        // The lessons menu's busy lesson pulses without end: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        // With frames 16 ms apart, each 100 ms idle step of settle runs about six frames, so the
        // endless pulse cannot stall the main looper.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        signIn()
        // An active monthly purchase registered for the account makes it a subscriber.
        run.backend.registeredPurchases += StandInBackend.RegisteredPurchase("player@example.test",
            PurchaseRequest("active", "MONTHLY_PREMIUM_PLUS", 1, "android", "month_premium_plus", "GPA.1", "tok-1"))
        // Builds a level from its number; for example, level(2, ...) gets the id lead-pro-1-2, the
        // song id lead-pro-song-2 and one lesson with the id les-2.
        fun level(n: Int, song: String, lesson: String) = Level("lead-pro-1-$n", "Level $n", n, false, null, listOf(VeldeVia("lead-pro-song-$n", song, null, 1, null, null, null,
            listOf("rock"), null, null, null, "Amped Band", listOf(LessonData("les-$n", 0, null, null, lesson, null, null, null, null, null, "game", null, false, null, null, null)), "ACTIVE")), 0, 0, false)
        // The Chapter flag in the position that the guide test's chapter helper fills with premium
        // is true here, so Box Shapes is a premium chapter with two levels.
        run.backend.learnCourses += Course("lead-pro", "lead", "Lead Guitar Pro", "Licks", 1, "ACTIVE", null, null, emptyList(), "", true,
            listOf(Chapter("lead-pro-1", "Box Shapes", "sub", 1, null, "rock", "", null, null, null, "ACTIVE", true, emptyList(),
                listOf(level(1, "Pentatonic Walk", "Box One"), level(2, "Power Chords", "Power One")), null, null, 0, 0)), null, 0, 0)
        // The link extra sends the start on to the Lead Guitar Pro course.
        val home = run.start(Intent(run.context, SplashActivity::class.java).putExtra("android_in_app_link", "learn/course/lead-pro"))
        // The start may stop on home before the link's screen opens; in that case next waits for
        // home to open it.
        val menu = (if (home is HomeActivity) run.next(home) else home) as FragmentActivity
        val learn = menu.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single()
        // Power One is the lesson of level 2, the level after the chapter's first.
        run.await { ViewDump.shownText(menu.window.decorView, "Power One") != null }

        // The second level's lesson, as a player taps its tile: the level intro shows; its OK closes it.
        val tile = ViewDump.shownText(menu.window.decorView, "Power One")!!.parent as View
        // The tile is the parent of the lesson text; the click goes to a shown, clickable
        // descendant other than the tile itself.
        ViewDump.find(tile) { it !== tile && it.isClickable && it.isShown }!!.performClick()
        run.await { learn.childFragmentManager.findFragmentByTag("unlockDialog") is LevelStartFragment }
        run.tapView("OK")
        run.await { learn.childFragmentManager.findFragmentByTag("unlockDialog") == null }
        // opened records every intent that follow saw; closing the intro with OK must not ask for
        // the lesson.
        assertTrue(run.opened.none { it.action == "action.lesson.open" })
    }

    @Test
    fun aGiftWhoseAccessEndedIsArchivedAtTheStart() {
        signIn()
        // The account holds one gift whose status is expired.
        run.backend.userGifts["player@example.test"] =
            mutableListOf(UserGift(3, "access_to_famous_songs", "expired", "7", "2024-01-01T00:00:00Z", "2024-01-08T00:00:00Z", "2024-01-07T00:00:00Z"))
        run.start()
        // Archiving removes the gift from the backend's list, so the list emptying proves the
        // start handled it; getValue would throw if the key itself were gone.
        run.await { run.backend.userGifts.getValue("player@example.test").isEmpty() }
    }

    @Test
    fun aFreeAccountsPremiumGuideChapterAsksForASubscription() {
        signIn()
        // Builds a chapter with one level and one song without lessons; premium decides whether
        // the chapter is locked for a free account.
        fun chapter(id: String, title: String, premium: Boolean) = Chapter(
            id, title, "sub", 1, null, "rock", "", null, null, null, "ACTIVE", premium, emptyList(),
            listOf(Level("$id-1", "Level 1", 1, false, null, listOf(VeldeVia("$id-song", title, null, 1, null, null, null, listOf("rock"), null, null, null, "Amped Team", emptyList(), "ACTIVE")), 0, 0, false)),
            null, null, 0, 0,
        )
        // The first chapter is premium and the second is free.
        run.backend.guideCourses += Course("G_PD", "guide", "Pedals", "Know your pedals", 1, "ACTIVE", null, null, emptyList(), "", false,
            listOf(chapter("G_PD_1", "Overdrive", premium = true), chapter("G_PD_2", "Delay", premium = false)), null, 0, 0)
        // The guide course, opened from a notification's link.
        val home = run.start(Intent(run.context, SplashActivity::class.java).putExtra("android_in_app_link", "guides/course/G_PD"))
        // The cast fails the test if the link lands on any screen other than the guide chapters.
        val chapters = (if (home is HomeActivity) run.next(home) else home) as GuideMultiChaptersActivity
        run.await { "Overdrive" in run.texts() }

        run.tap("SELECT")   // the first chapter, the premium one
        // For a free account the premium chapter shows the subscription offer under this tag.
        assertTrue(chapters.supportFragmentManager.findFragmentByTag("subs_tag") is SubscriptionFragment)
        // No activity was started, so the chapter itself did not open.
        assertNull(shadowOf(chapters).nextStartedActivity)
    }
}
