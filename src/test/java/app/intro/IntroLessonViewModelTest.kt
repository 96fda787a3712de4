/*
 * Runs with MyApp as the Robolectric application, so MyApp.userSessionRepository and
 * appPreferences are available. One test shows that markOnboardingDone sets onboardingDone to true
 * until the "<userId>_seenIntroCompleted" preference is true, after which it stays false. The
 * other test shows how findSongForSkill picks the intro song.
 */
package app.intro

import com.lorsaria.amped.core.MyApp
import app.onboarding2.SkillLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The intro completion shows until the user has seen it, per user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class IntroLessonViewModelTest {

    @Test
    fun introCompletionShowsUntilSeen() {
        IntroLessonViewModel().apply {
            markOnboardingDone()
            assertTrue(onboardingDone.value)
        }
        val userId = MyApp.userSessionRepository().getUserId()
        // commit writes synchronously, so the next view model's markOnboardingDone already sees
        // the flag for this user id.
        MyApp.appPreferences().appPrefs.edit().putBoolean("${userId}_seenIntroCompleted", true).commit()
        IntroLessonViewModel().apply {
            markOnboardingDone()
            assertFalse(onboardingDone.value)
        }
    }

    @Test
    fun introSongMatchesTheSkillLevel() {
        val songs = listOf("Beginner", "First-Timer").map { song(it) }
        // The song titled "First-Timer" is the one picked for FIRST_TIMER.
        assertEquals("First-Timer", songs.findSongForSkill(SkillLevel.FIRST_TIMER).title)
        // No song for the level: the first one is taken.
        assertEquals("Beginner", songs.findSongForSkill(SkillLevel.EXPERT).title)
    }

    /**
     * The title is also used as the id, and the image is null.
     */
    private fun song(title: String) = com.lorsaria.amped.models.VeldeVia(
        title, title, null, null, null, null, null, listOf("rock"), null, null, null, "artist", emptyList(), "active"
    )
}
