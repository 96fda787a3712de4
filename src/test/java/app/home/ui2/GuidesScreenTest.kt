/*
 * Builds the Guides tab's state by hand and renders it. Two courses are created with difficulties
 * 2 and 10, and buildPlaylist turns a playlist of both into a section. The section is placed in
 * rangeState and GuidesScreen.renderGuides is composed. The test then narrows the skill range with
 * updateDifficultyLevelRange and polls until the level-10 card is gone and the "1-5" label shows.
 */
package app.home.ui2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import app.contenttoken.TokenRepository
import app.contenttoken.TokenSession
import app.gridscreen.GuidesViewModel
import app.ui.sections.SectionsUIModel
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.room.models.GuidePlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qualatec.TvSeriesViewModel

/** The Guides tab: the playlist sections of the view model, each a header and a row of guide cards. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GuidesScreenTest {

    /**
     * Only id, title and difficulty vary; difficulty is the value the skill-range filter compares
     * against.
     */
    private fun course(id: String, title: String, difficulty: Int) = Course(
        id, null, title, "", difficulty, null, null, null, emptyList(), "$id.png", false, emptyList(), null, 0, 0
    )

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun guidesTabShowsTheSectionsOfTheViewModel() {
        // The view models' own loading stays queued; the sections are built by the view model's builder.
        Dispatchers.setMain(StandardTestDispatcher())
        // A token session is put in place before either view model is created.
        TokenRepository.overwriteSession(TokenSession("token-12345678", Long.MAX_VALUE / 2000), "test")
        val viewModel = GuidesViewModel()
        viewModel.host = "https://host/"
        // guides2 is the course list that buildPlaylist resolves the playlist's ids against; both
        // "g1" and "g2" match.
        viewModel.guides2 = listOf(course("g1", "Blues Basics", 2), course("g2", "Shred Master", 10))
        // buildPlaylist is a suspend call and returns a nullable section, hence runBlocking here
        // and the non-null assertion below.
        val section = runBlocking {
            viewModel.buildPlaylist(GuidePlaylist("p", "Picks", null, listOf("g1", "g2")), viewModel.guides2)
        }
        // The screen renders its sections from rangeState, so setting it directly skips the view
        // model's own loading.
        viewModel.rangeState.value = SectionsUIModel(sections = listOf(section!!))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A fresh TvSeriesViewModel and a no-op callback are enough for the screen to compose.
        activity.setContent { GuidesScreen.renderGuides(viewModel, TvSeriesViewModel(), {}, PaddingValues()) }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = ViewDump.texts(activity.window.decorView)
        // Titles and headers are shown upper-cased: the playlist named "Picks" appears as "PICKS".
        assertTrue(texts.toString(), texts.containsAll(listOf("SKILL LEVEL FILTER", "PICKS")))
        // The default skill range 1..10 keeps both guides.
        assertTrue(texts.toString(), texts.containsAll(listOf("BLUES BASICS", "SHRED MASTER")))

        // Narrowing the skill range to 1..5 drops the level-10 guide from its row.
        viewModel.updateDifficultyLevelRange(1f..5f)
        // The rebuild after the range change finishes asynchronously. While the level-10 card is
        // still shown, each round sleeps 20 ms, idles the main looper and dumps the texts again,
        // for at most 100 rounds.
        var after = texts
        repeat(100) {
            if ("SHRED MASTER" in after) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                after = ViewDump.texts(activity.window.decorView)
            }
        }
        // "1-5" is the range label derived from 1f..5f; the level-2 guide stays because 2 lies
        // inside it.
        assertTrue(after.toString(), "BLUES BASICS" in after && "SHRED MASTER" !in after && "1-5" in after)
    }
}
