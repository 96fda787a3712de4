package forum.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home's look: the forum's screens as home draws them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForumLookTest : ForumDriver() {

    // The forum's white texts (a post's title here) stand on home's dark background.
    @Test
    fun aPostsTitleReadsOnHomesBackground() {
        val activity = forum()
        click("Riffs")
        waitFor("My first riff")
        val title = allNodes().first { "My first riff" in label(it) }.boundsInWindow
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The colour most of the title's box shows is the background behind its letters.
        val background = (title.left.toInt() until title.right.toInt()).flatMap { x -> (title.top.toInt() until title.bottom.toInt()).map { y -> shot.getPixel(x, y) } }
            .groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
        val luminance = (0.2126 * Color.red(background) + 0.7152 * Color.green(background) + 0.0722 * Color.blue(background)) / 255
        assertTrue("the title's background is %08x".format(background), luminance < 0.3)
    }
}
