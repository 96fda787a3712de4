/*
 * Robolectric tests that start SplashActivity through the SplashRun rule with a link and follow
 * what it opens. Each test first prepares the rule's backend through `Launch` helpers or direct
 * edits to its catalogue and accounts. The tests then start, wait with `run.await`, tap through
 * prompts and check either the activity reached or the intents in `run.opened`. The premium cases
 * need the SUBSCRIPTION fragment to appear and close unpaid before checking that nothing was
 * opened.
 */
package com.lorsaria.amped.splash

import android.Manifest
import android.content.Intent
import android.net.Uri
import app.subscription2.SubscriptionFragment
import com.lorsaria.amped.Launch
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A5: an app link (https://<app host>/<path>) handed to SplashActivity opens what its path names,
 * once the start has loaded the content; a free account meets the subscription prompt on a premium
 * lesson that a link names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppLinkTest {

    /**
     * The rule owns the backend, the context and the record of started intents that every test
     * here reads.
     */
    @get:Rule
    val run = SplashRun()

    /**
     * The VIEW intent is made explicit with `setClass`, so it goes straight to SplashActivity
     * instead of through intent resolution.
     */
    private fun appLink(path: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lorsaria.example/$path")).setClass(run.context, SplashActivity::class.java)

    @Test
    fun aCourseLinkOpensTheCourse() {
        Launch.signIn(run.backend)
        Launch.seedLessons(run.backend)
        // The start may stop on HomeActivity or land on the course directly; `run.next` moves on
        // to the activity home opened when it stops there.
        val home = run.start(appLink("learn/course/lead-basics"))
        val course = if (home is HomeActivity) run.next(home) else home
        // The class is compared by name, not by class reference.
        assertEquals("app.home.ui2.LessonsMenuActivity", course.javaClass.name)
        run.await { run.texts().containsAll(listOf("First Notes", "Bends and Slides")) }
    }

    @Test
    fun aFreeAccountsPremiumLessonLinkAsksForASubscription() {
        Launch.signIn(run.backend)
        shadowOf(run.context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Launch.seedLessons(run.backend)
        // Positional constructor: the lesson's id is "les-prem", the id the notification extra
        // below names.
        val lesson = LessonData("les-prem", 1, null, null, "Box 1", null, null, null, null, null, "lesson", null, true, null, null, null)
        val song = VeldeVia("lead-song", "Pentatonic Walk", null, 1, null, null, null, listOf("Rock"), null, null, null, "Amped Band", listOf(lesson), "ACTIVE", isPremium = true)
        // Appends a course whose one chapter holds one level with the premium song, so the lesson
        // id can be found in the learn catalogue.
        run.backend.learnCourses += Course("lead-pro", "lead", "Lead Guitar Pro", "Licks", 1, "ACTIVE", null, null, emptyList(), "", false,
            listOf(Chapter("lead-pro-1", "Box Shapes", "sub", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
                listOf(Level("lead-pro-1-1", "Level 1", 1, false, null, listOf(song), 0, 0, false)), null, null, 0, 0)), null, 0, 0)

        // The lesson, from a notification's link.
        val home = run.start(Intent(run.context, SplashActivity::class.java).putExtra("android_in_app_link", "learn/lesson/les-prem")) as HomeActivity
        // The subscription prompt is recognised by its fragment tag and type.
        run.await { home.supportFragmentManager.findFragmentByTag("SUBSCRIPTION") is SubscriptionFragment }
        // Before the prompt is answered, no lesson intent may have been started.
        assertTrue(run.opened.none { it.action == "action.lesson.open" })
        // No store here: its error's OK closes the prompt unpaid, and the lesson stays shut.
        run.tap("OK")
        run.await { home.supportFragmentManager.findFragmentByTag("SUBSCRIPTION") == null }
        // Follows what home started after the prompt closed, so intents posted late are in
        // `run.opened` before the final check.
        run.follow(home)
        assertTrue(run.opened.toString(), run.opened.none { it.action == "action.lesson.open" })
    }

    // A free account's premium song link: the prompt closed unpaid opens nothing; a subscriber's opens the saga (a prompt would hold it).
    @Test
    fun aPremiumSongLinkOpensTheSagaOnlyForASubscriber() {
        Launch.signIn(run.backend)
        // The song is added straight to the backend's catalogue with `isPremium = true`, so only
        // the link and the account state decide the outcome.
        run.backend.songs += VeldeVia("s2", "Smoke On The Water", null, 1, null, null, null, listOf("Rock"), null, null, null, "Deep Purple", emptyList(), "ACTIVE", isPremium = true)
        val home = run.start(appLink("songs/song/s2")) as HomeActivity
        run.await { home.supportFragmentManager.findFragmentByTag("SUBSCRIPTION") is SubscriptionFragment }
        run.tap("OK")
        run.await { home.supportFragmentManager.findFragmentByTag("SUBSCRIPTION") == null }
        run.follow(home)
        assertTrue(run.opened.toString(), run.opened.none { it.action == "action.famoussongsaga.open" })
        // Home is finished before the second start so the next run does not reuse it.
        home.finish()
        // Setting `paddleManageUrl` on the account before the second start marks it as a
        // subscriber, and the same link must then open the saga without waiting on a prompt.
        run.backend.account("player@example.test")!!.paddleManageUrl = "https://paddle.example/manage"
        run.start(appLink("songs/song/s2"))
        run.await { run.opened.any { it.action == "action.famoussongsaga.open" } }
    }
}
