package com.lorsaria.amped.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.contenttoken.TokenRepository
import app.contenttoken.TokenSession
import app.network.RetrofitProvider
import backend.StandInBackend
import com.google.gson.Gson
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.GuideCourse
import com.lorsaria.amped.plist_models.models.LearnCourse
import com.lorsaria.amped.room.models.FavoriteSongsObject
import com.lorsaria.amped.room.models.GuidePlaylist
import com.lorsaria.amped.room.models.GuidesUIData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home tabs that host the first commit's screens: Lessons (the course list), Songs, Guides and Forum. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeTabsTest {

    /**
     * Builds a Course by parsing JSON with Gson. The course has one chapter with no levels; for
     * example, course("G_BB", "guide", "Blues Basics") gives chapter "G_BB_1", titled "Blues
     * Basics 1". Values are placed in the JSON unescaped, so they must not contain a quote or a
     * backslash.
     */
    private fun course(id: String, type: String, title: String): Course = Gson().fromJson(
        """{"id":"$id","type":"$type","title":"$title","imageUrl":"c.png","isPremium":false,"achievements":[],
           "chapters":[{"id":"${id}_1","title":"$title 1","subtitle":"Start","imageUrl":"ch.png","levels":[],
           "totalStars":0,"totalAchievements":0}],"totalStars":0,"totalAchievements":0}""",
        Course::class.java,
    )

    private fun open(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // The view models read Room and the content host on background dispatchers.
        repeat(20) {
            // Each round sleeps in real time so the background threads can progress, then runs
            // whatever they posted to the main looper; twenty rounds give them about a second.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun lessonsTabShowsTheStoredCourses() {
        // The courses are inserted before open(), so the lessons tab reads them on its first load.
        val dao = MyApp.instance.userDataStore.learnDao
        runBlocking {
            for (c in listOf(course("L_LB", "lead", "Lead Basics"), course("R_ST", "rhythm", "Strumming"))) {
                dao.insertCourse(LearnCourse(c.id, c))
            }
        }
        val texts = ViewDump.texts(open().window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lead Basics", "Strumming")))
    }

    /** Taps the bottom-bar tab labelled [label], then waits until [text] shows. */
    private fun openTab(activity: HomeActivity, label: String, text: String): List<String> {
        // Depth-first search of the view tree for the first view that is a Compose root
        // (RootForTest); returns null if there is none.
        fun root(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // True when this node or any node below it has a Text entry exactly equal to label.
        fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || n.children.any { has(it) }
        // Children are tried before the node itself, so the deepest clickable node holding the
        // label wins over any clickable container around it.
        fun tab(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { tab(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && has(it) }
        // Invokes the click action directly instead of sending a touch; if there is no Compose
        // root or no matching tab, the !! throws.
        tab(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Polls for up to ten seconds of wall time, advancing the looper 100 ms of simulated time
        // per round. If the text never appears, the last dump is returned anyway, so the caller's
        // assertion reports what was shown.
        val end = System.currentTimeMillis() + 10_000
        var texts = ViewDump.texts(activity.window.decorView)
        while (text !in texts && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = ViewDump.texts(activity.window.decorView)
        }
        return texts
    }

    @Test
    fun guidesTabShowsTheStoredGuidePlaylists() {
        TokenRepository.overwriteSession(TokenSession("token-12345678", Long.MAX_VALUE / 2000), "test")
        val db = MyApp.getDatabase()
        runBlocking {
            db.guideCoursesDao().upsertGuideCourses(listOf(GuideCourse("G_BB", course("G_BB", "guide", "Blues Basics"))))
            // The playlist "Picks" lists the id G_BB, the same id as the stored guide course, so
            // the playlist can find its entry.
            db.guidesUiDao().upsertGuides(GuidesUIData(ui = listOf(GuidePlaylist("p", "Picks", null, listOf("G_BB"))), token = null, sessionExpiry = 0))
        }
        val texts = openTab(open(), "Guides", "BLUES BASICS")
        // The titles are stored in mixed case, but the assertion expects them in capitals.
        assertTrue(texts.toString(), texts.containsAll(listOf("PICKS", "BLUES BASICS")))
    }

    @Test
    fun songsTabShowsTheStoredSongSections() {
        val db = MyApp.getDatabase()
        runBlocking(Dispatchers.IO) {
            db.songDao().insertSong(VeldeVia("s1", "Wonderwall", null, null, null, "s1.png", null, listOf("Rock"), null, null, null, "Oasis", emptyList(), "ACTIVE"))
            // The songs screen row is written with raw SQL using bound arguments. Its sections
            // JSON puts song "s1" in a section named "New songs".
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO songs_ui_table (id, host, name, sections, token, sessionExpiry) VALUES (0, ?, 'songs', ?, 'token', 0)",
                arrayOf("https://host/", """[{"id":"newSongs","name":"New songs","format":"song","data":["s1"],"detailTitle":"New","detailSubtitle":"Fresh"}]""")
            )
            // An empty favourites row is stored alongside the songs and the screen row.
            db.favoriteSongsDao().insertFavorite(FavoriteSongsObject(favoriteSongs = emptyList()))
        }
        val texts = openTab(open(), "Songs", "Wonderwall")
        // Expects the section name in capitals, plus the song's title and its artist.
        assertTrue(texts.toString(), texts.containsAll(listOf("NEW SONGS", "Wonderwall", "Oasis")))
    }

    @Test
    fun forumTabShowsTheCommunitiesOfTheBackend() {
        val backend = StandInBackend()
        try {
            RetrofitProvider.apiBaseUrl = backend.start()
            RetrofitProvider.identityBaseUrl = backend.baseUrl
            backend.seedSignedInAccount("player@example.test", "secret123", "player")
            backend.communities += Community("riffs", "Riffs", "Share your riffs", postCount = 1)
            val texts = openTab(open(), "Forum", "Riffs")
            // "General" is expected next to "Riffs" even though this test adds only "Riffs".
            assertTrue(texts.toString(), texts.containsAll(listOf("General", "Riffs")))
        } finally {
            // Stopping in finally frees the server even when the assertion fails.
            backend.stop()
        }
    }
}
