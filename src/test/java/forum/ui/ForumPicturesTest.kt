package forum.ui

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Issue 32: a forum post written with pictures from the gallery. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForumPicturesTest : ForumDriver() {

    /** A picture as the gallery holds it: a small PNG file of one colour. */
    private fun picture(activity: Activity, name: String, color: Int): Uri {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return Uri.fromFile(File(activity.cacheDir, name).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } })
    }

    // A post with two pictures picked in the editor goes out with them, and its card shows them.
    @Test
    fun aPostWithTwoPicturesShowsThem() {
        val activity = forum()
        click("Riffs")
        click("Add Post")
        type(0, "Pedalboard pics")
        type(1, "Two photos")
        click("Gallery")
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val uris = listOf(picture(activity, "board1.png", android.graphics.Color.RED), picture(activity, "board2.png", android.graphics.Color.BLUE))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) } })
        // The player sends once both pictures are uploaded (each holds its upload's id).
        idleWhile { activity.forumViewModel.commentsFlow.value.let { it.size < 2 || it.any { image -> image.id == null } } }
        click("Post")
        waitFor("Pedalboard pics")
        val post = backend.posts.single { it.title == "Pedalboard pics" }
        assertEquals(2, post.uploads?.size)
        // Served back: each picture's address answers the uploaded file (a JPEG), and the card shows both.
        assertTrue(post.uploads!!.all { java.net.URL(it.file).readBytes().take(2) == listOf(0xFF.toByte(), 0xD8.toByte()) })
        val thumbnails = { allNodes().count { n -> n.config.contains(SemanticsActions.OnClick) && nodes(n).all { label(it).isEmpty() } && n.size.width > 0 && n.size.width == n.size.height } }
        idleWhile { thumbnails() < 2 }
        assertEquals(2, thumbnails())
    }
}
