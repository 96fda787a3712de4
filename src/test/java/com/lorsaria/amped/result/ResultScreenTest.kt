/*
 * Robolectric tests of ResultActivity opened with the intent from `ResultScreenIntents.create`,
 * built from one fixed lesson result. `open()` builds the activity and idles the main looper for a
 * second so the first page's `SongResultFragment` is attached. `page0` then returns that single
 * fragment, through which the tests read its data binding or click its buttons. The two button
 * tests check that the activity finishes and carries back a parcelable result under the key its
 * own test expects.
 */
package com.lorsaria.amped.result

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.result.click.SongResultFragment
import app.results.ResultScreenIntents
import com.lorsaria.amped.R
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.ResultScreenData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.navigation.result.LessonNextResult
import com.lorsaria.amped.navigation.result.LessonReplayResult
import com.lorsaria.amped.plist_models.models.LessonData
import lessons.LessonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The lesson result screen, opened with the intent the sagas use: page 0 shows the lesson's
 * score, "next lesson" hands the result back so the saga can open the next lesson, and redo asks
 * Play for the in-app review before handing the replay back.
 */
@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {

    /**
     * Positional constructor: the lesson's id is "l7" and its title "Power chords", the two values
     * the assertions trace through.
     */
    private val lesson = LessonData(
        "l7", 7, null, null, "Power chords", null, null, null, null, null, null, null, false, null, null, null
    )

    /**
     * The percentages show how the screen formats numbers. chordAccuracy 92.7 shows "92%" and
     * xpPercentage 87.9 shows "87%", so the fraction is dropped rather than rounded. noteAccuracy
     * -1 shows "--%".
     */
    private val data = ResultScreenData(
        LessonActivityData(
            lesson, LessonSource.LEARN_PLIST, false, false, false,
            SongData("s1", "Song", "Artist", "Rock", null, null),
            lastLessonLevel = false, isVeldeVia = false, levelNumber = 2, lessonNumber = 6
        ),
        stars = 2, xp = 120f, xpPercentage = 87.9f, chordAccuracy = 92.7f, noteAccuracy = -1f,
        noteStreak = 5, isPracticeMode = false, newlyAcquiredSkills = LinkedHashSet(),
        packageName = null, songDifficultyText = null, backgroundImageUrl = null,
    )

    /**
     * Runs `TestDevice.firebase` against the application before each test, ahead of any activity
     * being built.
     */
    @Before
    fun setUp() = TestDevice.firebase(ApplicationProvider.getApplicationContext<android.app.Application>())

    /**
     * One second of idling lets the activity's startup work and fragment transactions finish
     * before the fragment is looked up.
     */
    private fun open(): ResultActivity {
        val activity = Robolectric.buildActivity(ResultActivity::class.java, ResultScreenIntents.create(data)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return activity
    }

    private fun page0(activity: ResultActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SongResultFragment>().single()

    @Test
    fun showsTheLessonsScore() {
        // `executePendingBindings` makes the data binding write its values into the views now, so
        // the texts read below are current.
        val binding = page0(open()).viewBinding!!
        binding.executePendingBindings()
        assertEquals("92%", binding.titleView.text.toString())
        assertEquals("--%", binding.subtitleView.text.toString())
        assertEquals("87%", binding.descriptionView.text.toString())
        assertEquals("Power chords", binding.phoneView.text.toString())
    }

    @Test
    fun nextLessonHandsTheResultBackToTheSaga() {
        val activity = open()
        // The next button must finish with RESULT_OK and a `LessonNextResult` whose lesson id is
        // still "l7", so the caller can tell which lesson ended.
        page0(activity).requireView().requireViewById<View>(R.id.share_next_button).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<LessonNextResult>("LessonNextResultKey")!!
        assertEquals("l7", result.resultData.lessonActivityData.lessonData.id)
    }

    @Test
    fun redoAsksForAReviewThenReplaysTheLesson() {
        val activity = open()
        // The back button is the redo path; its result is only set once the review request's
        // callback has run, hence the idling that follows.
        page0(activity).requireView().requireViewById<View>(R.id.share_back_button).performClick()
        // Play's review answers on its task (here without a Play Store, with an error); either
        // way the review's callback replays the lesson.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(activity.isFinishing)
        // The replay result carries the same lesson, read here from `resultData.lessonData` rather
        // than through `lessonActivityData`.
        val result = shadowOf(activity).resultIntent.getParcelableExtra<LessonReplayResult>("LessonReplayResultKey")!!
        assertEquals("l7", result.resultData.lessonData.id)
    }
}
