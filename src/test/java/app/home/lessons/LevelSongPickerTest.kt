/*
 * Shows VeldeViaPopupFragment in a bare FragmentActivity with two songs and level arguments, then
 * reads both its classic views and its Compose semantics. Beforehand, the test attaches a MyApp to
 * the application context by reflection and writes two preferences keyed by the current user id.
 * It waits for the view model's events value, whose second item is read as the selected song. It
 * then finds the Play control by its content description and invokes its click action, collecting
 * what songSelectionListener reports.
 */
package app.home.lessons

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.LessonData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The level's song picker: it lists the level's songs, selects the centred one and reports it on Play. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w891dp-h411dp-xhdpi")
class LevelSongPickerTest {

    /**
     * Each song has one lesson, id-1, with an mp3 named after the song id. The artist text is
     * Artist followed by the id.
     */
    private fun song(id: String, title: String) = VeldeVia(
        id, title, null, null, null, null, null, listOf("Rock"), null, null, null, "Artist $id",
        listOf(LessonData("$id-1", 1, null, null, "$id-1", null, null, null, null, "$id.mp3", "audio", null, false, null, null, null)),
        "ACTIVE"
    )

    /**
     * Flattens the semantics tree depth-first, putting each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Returns the first view that implements RootForTest, whose semantics owner the test searches.
     */
    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    @Test
    fun pickerListsTheLevelSongsAndPlayReportsTheSelectedOne() {
        val app = MyApp()
        // attachBaseContext is protected, hence the reflection; the call gives the new MyApp its
        // base context.
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(app, ApplicationProvider.getApplicationContext<Context>())
        // Not the first visit, so no first-time voice-over holds the picker locked; sample audio
        // off, so no snippet starts playing.
        MyApp.instance.coreComponent.pref.edit().putInt("${AppPreferences.currentUserId}songs_seen", 1)
            .putBoolean("${AppPreferences.currentUserId}play_sample_audio", false).commit()

        val songs = listOf(song("a", "First Song"), song("b", "Second Song"))
        // Each listener call is recorded as a list of position, song id, skip and play.
        val reported = mutableListOf<List<Any>>()
        val popup = VeldeViaPopupFragment().apply {
            arguments = Bundle().apply {
                // The number 3 appears as LEVEL 3 and the title as given, as the text assertion
                // below expects.
                putInt("LEVEL_NUMBER", 3)
                putString("LEVEL_TITLE", "Power Chords")
            }
            this.songs = songs
            songSelectionListener = { position, song, skip, play -> reported += listOf(position, song.id, skip, play) }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // show commits the dialog through a fragment transaction, which runs during the looper
        // idles in the loop below.
        popup.show(activity.supportFragmentManager, "level_start_selector")
        // The view model builds its song items after reading the content host on another thread.
        val until = System.currentTimeMillis() + 10_000
        // events stays null until the song items exist, and the wait is capped at ten seconds.
        while (popup.viewModel.events.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // One more idle lets the dialog draw what the last event changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        val window = popup.requireDialog().window!!.decorView
        val texts = ViewDump.texts(window)
        // containsAll ignores order and extra texts, and the message dumps every text that was
        // found.
        assertTrue(texts.toString(), texts.containsAll(listOf("LEVEL 3", "Power Chords", "First Song", "Artist a", "Second Song")))
        // The pager opens on the first song, which becomes the selection.
        assertEquals("a", popup.viewModel.events.value?.second?.id)

        val play = nodes(composeRoot(window)!!.semanticsOwner.unmergedRootSemanticsNode).first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Go next or skip button") == true
        }
        // Play reports the selection with skip=false and play=true (the popup then closes after
        // half a second).
        play.config[SemanticsActions.OnClick].action!!.invoke()
        // Exactly one report is expected: position 0, song a, skip false and play true. It is
        // recorded during the click action, before the delayed close.
        assertEquals(listOf(listOf(0, "a", false, true)), reported)
    }
}
