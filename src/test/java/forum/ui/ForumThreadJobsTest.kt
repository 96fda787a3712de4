package forum.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.Post
import com.lorsaria.amped.forum.data.TopLevelMessage
import com.lorsaria.amped.forum.data.UploadImageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A post's thread as a person uses it: its pictures, the author's edit of the post and delete of a comment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForumThreadJobsTest : ForumDriver() {

    private fun picture(id: Int) = UploadImageData(id, "image", "${backend.baseUrl}v1/community/uploads/$id", null, "2026-01-01")

    /** The thread's picture thumbnails (clickable, with no text of their own), left to right, top to bottom. */
    private fun thumbnails(): List<SemanticsNode> = allNodes()
        .filter { n -> n.config.contains(SemanticsActions.OnClick) && nodes(n).all { label(it).isEmpty() } && n.size.width > 0 && n.size.width == n.size.height }
        .sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))

    // G3: a post's picture opens over the screen at the tapped one, a comment's on its own; a tap closes each.
    @Test
    fun aThreadsPicturesOpenOverTheScreen() {
        backend.posts[0] = backend.posts[0].copy(uploads = listOf(picture(1), picture(2)))
        backend.comments[0] = backend.comments[0].copy(uploads = listOf(picture(3)))
        thread()
        idleWhile { thumbnails().size < 3 }
        thumbnails()[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Image 1")
        click("Image 1")
        waitFor("Image 1", present = false)
        thumbnails()[2].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Image 0")
    }

    // G4: the author's edit of a post shows in its open thread.
    @Test
    fun anEditedPostShowsItsNewTextInItsThread() {
        backend.posts += Post("102", Community("riffs", "Riffs"), "My own riff", "Open G, slide to the fifth", profile = me, commentCount = 0, createdAt = "2026-01-03")
        forum()
        ownProfile()
        click("Riffs")
        click("My own riff")
        waitFor("Open G, slide to the fifth")
        clickNear("Options menu", "Open G, slide to the fifth")
        click("Edit")
        type(1, "Open G, slide to the seventh")
        click("Post")
        waitFor("Open G, slide to the seventh")
        assertTrue(texts().toString(), "Open G, slide to the fifth" !in texts())
    }

    // G5: after its author deletes a comment, the thread stays open without it.
    @Test
    fun aDeletedCommentLeavesItsThreadOpen() {
        backend.comments += TopLevelMessage("202", "101", null, "Nice one", profile = me, createdAt = "2026-01-03")
        forum()
        ownProfile()
        click("Riffs")
        click("My first riff")
        clickNear("Options menu", "Nice one")
        click("Delete")
        click("Yes, Delete")
        idleWhile { backend.comments.size > 1 }
        waitFor("Nice one", present = false)
        assertEquals(listOf("First!"), backend.comments.map { it.text })
        assertTrue(texts().toString(), "Listen to this" in texts() && "First!" in texts())
    }
}
