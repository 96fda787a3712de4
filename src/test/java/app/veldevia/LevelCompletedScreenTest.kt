/*
 * Shows VeldeViaFragment as a dialog under Robolectric with a landscape configuration and drives
 * its Compose content. Setup attaches a fresh MyApp and hands the fragment level 3, completed song
 * "a", two songs and a pick callback. It then pumps the looper until the view model has both rows.
 * Tests walk the semantics tree from the dialog's compose root, invoke click actions directly, and
 * check the recorded picks and the fragment left shown.
 */
package app.veldevia

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.subscription2.SubscriptionFragment
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.LessonData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The level completed screen: it lists the finished level's songs; a free song is picked, a locked one opens the paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w891dp-h411dp-xhdpi")
class LevelCompletedScreenTest {

    /**
     * One song with a single lesson; only id, title and image vary, and the artist becomes "Artist
     * <id>".
     */
    private fun song(id: String, title: String, imageUrl: String?) = VeldeVia(
        id, title, null, null, null, imageUrl, null, listOf("Rock"), null, null, null, "Artist $id",
        listOf(LessonData("$id-1", 1, null, null, "$id-1", null, null, null, null, "$id.mp3", "audio", null, false, null, null, null)),
        "ACTIVE"
    )

    // "b" carries an image, which locks it for a user without song access (no session here).
    private val songs = listOf(song("a", "First Song", null), song("b", "Second Song", "songs/b.png"))
    /**
     * Each tap as (position, song id), appended by the callback set in showScreen.
     */
    private val picked = mutableListOf<Pair<Int, String>>()
    private lateinit var activity: FragmentActivity
    private lateinit var screen: VeldeViaFragment

    /**
     * Depth-first list of a node and all its descendants, each parent before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * The first RootForTest view found depth-first, which is how the Compose content inside the
     * dialog window is reached; null if there is none.
     */
    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Before
    fun showScreen() {
        // attachBaseContext is protected, so reflection gives this MyApp the test application's
        // context as its base.
        val app = MyApp()
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(app, ApplicationProvider.getApplicationContext<Context>())
        screen = VeldeViaFragment().apply {
            arguments = Bundle().apply {
                putInt("LEVEL_NUMBER", 3)
                putString("COMPLETED_SONG_ID", "a")
            }
            this.songs = this@LevelCompletedScreenTest.songs
            onSongSelected = { position, song -> picked += position to song.id }
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.show(activity.supportFragmentManager, "level_completed_frag")
        // The view model builds its rows after reading the content host on another thread.
        val until = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s, advancing the looper each time; a timeout doesn't fail
        // here, only the tests' later checks do.
        while (screen.viewModel.items.size < 2 && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    @Test
    fun listsTheLevelSongsAndPicksTheTappedOne() {
        val window = screen.requireDialog().window!!.decorView
        val texts = ViewDump.texts(window)
        assertTrue(texts.toString(), texts.containsAll(listOf("LEVEL 3", "First Song", "Artist a", "Second Song", "Artist b")))

        // Ancestors come before descendants in nodes(), so last picks the innermost clickable
        // holding "First Song", which is the row itself rather than an enclosing clickable.
        val row = nodes(composeRoot(window)!!.semanticsOwner.unmergedRootSemanticsNode).last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                nodes(node).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "First Song" } == true }
        }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf(0 to "a"), picked)
        // Picking a song dismisses the dialog, so it is either being removed or already gone.
        assertTrue(screen.isRemoving || !screen.isAdded)
    }

    @Test
    fun aLockedSongOpensThePaywall() {
        // Guards the search below, which expects exactly one locked row.
        assertEquals(listOf(false, true), screen.viewModel.items.map { it.isPremium })
        val window = screen.requireDialog().window!!.decorView
        // The locked cover's overlay is the only clickable without any text in it.
        val overlay = nodes(composeRoot(window)!!.semanticsOwner.unmergedRootSemanticsNode).single { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                nodes(node).none { it.config.getOrNull(SemanticsProperties.Text) != null } &&
                nodes(node).none { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Next button") == true }
        }
        overlay.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The paywall lands in the activity's fragment manager under subs_tag, and the locked song
        // is not reported as picked.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("subs_tag") is SubscriptionFragment)
        assertTrue(picked.isEmpty())
    }
}
