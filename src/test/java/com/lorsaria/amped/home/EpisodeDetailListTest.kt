package com.lorsaria.amped.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.lorsaria.amped.SignedInHome
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.navigation.data.StreamingZenleNoVideoData
import com.lorsaria.amped.zenleno.activities.StreamingZenleNoVideoActivity
import com.lorsaria.amped.zenleno.models.Image
import com.lorsaria.amped.zenleno.models.StreamingAssets
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * V2: the highlighted series on the Episodes tab opens its playlist's episodes; a tapped episode plays.
 * V1: series held with their title cards show them, and each card and "All episodes" open a series.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpisodeDetailListTest {

    @get:Rule val home = SignedInHome()
    private lateinit var controller: ActivityController<HomeActivity>

    @After
    fun end() = controller.pause().stop().destroy().let {}

    /** Settles, laying out and drawing the changed content as a device's frame would. */
    private fun settle() = repeat(5) {
        home.roots().forEach { (it as View).requestLayout() }
        home.settle(200)
        ViewDump.frame(controller.get().window.decorView)
    }

    /** The clickable element around the element that [label] describes. */
    private fun described(label: String): SemanticsNode {
        return generateSequence(ViewDump.described(home.roots().first().semanticsOwner.unmergedRootSemanticsNode, label)) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }
    }

    /** A finger's tap on the element's centre (its own click handler sits under an empty clickable). */
    private fun tap(node: SemanticsNode) {
        val centre = node.boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            controller.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, centre.x, centre.y, 0))
            home.settle(100)
        }
    }

    @Test
    fun theHighlightedSeriesListsItsEpisodesAndATappedEpisodePlays() {
        val pilot = StreamingEpisodeModel(id = "e1", playlistId = "7", name = "Pilot", description = "The first jam", assetUrls = StreamingAssets(dash = "https://cdn/e1.mpd"))
        home.backend.seriesPlaylists += StreamingPlaylistModel("7", "Jam Sessions", listOf(pilot, StreamingEpisodeModel(id = "e2", playlistId = "7", name = "Blues Night")), "Weekly jams", null)
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        settle()
        described("Episodes").config[SemanticsActions.OnClick].action!!.invoke()
        home.await { settle(); "All episodes" in home.texts() && "AVAILABLE VIDEOS" in home.texts() }

        // The highlighted series' card above "All episodes" (both open the series; the card shows whole).
        fun clickables(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { it.config.contains(SemanticsActions.OnClick) }) + n.children.flatMap { clickables(it) }
        val nodes = clickables(home.roots().first().semanticsOwner.unmergedRootSemanticsNode)
        tap(nodes[nodes.indexOfFirst { it.id == home.clickables("All episodes").first().id } - 1])
        home.await { settle(); home.texts().containsAll(listOf("PILOT", "BLUES NIGHT", "The first jam")) }

        tap(described("Episode image"))
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(StreamingZenleNoVideoActivity::class.java.name, started.component!!.className)
        assertEquals(StreamingZenleNoVideoData(videoId = "e1", streamingUrl = "https://cdn/e1.mpd"), started.getParcelableExtra("gibsonvideo"))
    }

    /** A title card picture of one colour, held by the stand-in's streaming service; the series' image names it. */
    private fun titleCard(name: String, colour: Int): Image {
        val picture = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        home.backend.seriesImages[name] = java.io.ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        return Image(big = "${home.backend.baseUrl}v1/gibson_tv_service/images/$name")
    }

    /** The held picture's colour, decoded as the app decodes it. */
    private fun colourOf(name: String) = home.backend.seriesImages[name]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(160, 90)

    /** The colour the screen shows at the element's centre. */
    private fun shownAt(node: SemanticsNode): Int {
        val window = controller.get().window.decorView
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        return screen.getPixel(node.boundsInWindow.center.x.toInt(), node.boundsInWindow.center.y.toInt())
    }

    /** Two series with their title cards, the Episodes tab open: the highlighted card, "All episodes", then a card per series. */
    private fun episodesTabWithTwoSeries(): List<SemanticsNode> {
        home.backend.seriesPlaylists += StreamingPlaylistModel("7", "Jam Sessions", listOf(StreamingEpisodeModel(id = "e1", playlistId = "7", name = "Pilot")), "Weekly jams", titleCard("jam.jpg", 0xFF1E88E5.toInt()))
        home.backend.seriesPlaylists += StreamingPlaylistModel("8", "Gear Talk", listOf(StreamingEpisodeModel(id = "g1", playlistId = "8", name = "Pedals")), "Pedals and amps", titleCard("gear.jpg", 0xFF43A047.toInt()))
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        settle()
        described("Episodes").config[SemanticsActions.OnClick].action!!.invoke()
        home.await { settle(); "All episodes" in home.texts() }
        fun clickables(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { it.config.contains(SemanticsActions.OnClick) }) + n.children.flatMap { clickables(it) }
        val nodes = clickables(home.roots().first().semanticsOwner.unmergedRootSemanticsNode)
        return nodes.indexOfFirst { it.id == home.clickables("All episodes").first().id }.let { nodes.subList(it - 1, it + 3) }
    }

    @Test
    fun bothSeriesShowTheirTitleCardsAndTheSecondOpensItsEpisodes() {
        val (_, _, jamSessions, gearTalk) = episodesTabWithTwoSeries()
        home.await { settle(); shownAt(jamSessions) == colourOf("jam.jpg") && shownAt(gearTalk) == colourOf("gear.jpg") }

        tap(gearTalk)
        home.await { settle(); "PEDALS" in home.texts() }
    }

    @Test
    fun allEpisodesOpensTheHighlightedSeries() {
        val (highlighted, allEpisodes) = episodesTabWithTwoSeries()
        home.await { settle(); shownAt(highlighted) == colourOf("jam.jpg") }

        tap(allEpisodes)
        home.await { settle(); "PILOT" in home.texts() }
    }
}
