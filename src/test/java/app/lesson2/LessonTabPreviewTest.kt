/*
 * Opens LessonActivity with a LessonActivityData extra, then puts a LessonGameData holding three
 * notes into the activity's LoadingViewModel. LessonFragment2 is added to the activity and the
 * test waits until its slider is visible. It then checks the song header and which notes have
 * event views in the root container. The notes at 0.5 s and 1 s, on frets 3 and 5, are shown,
 * while the note at 30 s is not.
 */
package app.lesson2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gamemodels.datamodel.Finger
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.gamemodels.datamodel.Note
import com.lorsaria.amped.gamemodels.datamodel.PitchBend
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.LessonData
import lessons.LessonSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import rhythm.notes.GuitarType
import rhythm.notes.ToneType
import viewmodels.LoadingViewModel
import java.time.Duration

/**
 * The lesson's tab preview: with the lesson's game data loaded, the note highway shows the events
 * that fall in its window at the start (the first notes) and not the later ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class LessonTabPreviewTest {

    private val app: MyApp = ApplicationProvider.getApplicationContext()

    /**
     * Each note gets the times startS + 0.25 and startS, and uses the fret both as its own and in
     * its Finger, with an empty PitchBend.
     */
    private fun note(startS: Float, fret: Int) = Note(startS + 0.25f, startS, fret, Finger(1, fret, 1), PitchBend(ArrayList()), null)

    @Test
    fun aLessonWithGameDataShowsItsFirstEventsOnTheHighway() {
        // Frames come on the looper's clock, so the loading screen's endless animations don't hold the loop.
        ShadowChoreographer.setPaused(true)
        // Each frame moves the looper clock on by 16 ms.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val data = LessonActivityData(
            lessonData = LessonData("lesson-1", 1, "lessons/lesson-1", null, "Lesson", null, null, null,
                null, null, "game", null, false, null, null, null),
            origin = LessonSource.LEARN_PLIST, isStrumming = false, showThickThinString = false,
            isBasicSkillsPackage = false, song = SongData("song-1", "Song", "Artist", "rock", null, 1),
            lastLessonLevel = false, isVeldeVia = false, levelNumber = 1, lessonNumber = 1,
        )
        // The activity reads its data from the "lesson_data" extra.
        val activity = Robolectric.buildActivity(LessonActivity::class.java,
            Intent(app, LessonActivity::class.java).putExtra("lesson_data", data)).setup().get()
        val gameData = LessonGameData("1", "Lesson", "song-1", mutableListOf(note(0.5f, 3), note(1f, 5), note(30f, 7)),
            null, null, ToneType.CLEAN, GuitarType.ELECTRIC, "rock", "{}", null, null, "STANDARD")
        // ViewModelProvider over the activity returns the LoadingViewModel held in the activity's
        // store, and that is where the game data is set.
        ViewModelProvider(activity)[LoadingViewModel::class.java].gameData.value = gameData

        // The fragment takes its data from the "lesson_activity_data" argument.
        val fragment = LessonFragment2().apply { arguments = bundleOf("lesson_activity_data" to data) }
        // commitNow runs the transaction at once, so the fragment's binding exists on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding!!
        // The events are laid out off the main thread; the highway is drawn once the slider shows.
        repeat(100) {
            // Once the slider shows, each remaining iteration returns at once. Until then, each
            // round sleeps 20 ms and advances the looper 20 ms, for at most 100 rounds.
            if (binding.slider.visibility == View.VISIBLE) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        // The header joins the SongData artist and title with " - ".
        assertEquals("Artist - Song", binding.textEight.text.toString())
        // Only children that are the game view manager's event views count, and each one's text is
        // its note's fret.
        val shown = binding.rootContainer.children.filter { it in fragment.gameController.gameViewManager.eventViews }
            .map { (it as TextView).text.toString() }.toList()
        // The note at 30 s falls outside the highway's starting window and gets no view.
        assertEquals(listOf("3", "5"), shown)
    }
}
