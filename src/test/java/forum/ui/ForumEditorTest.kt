/*
 * Hosts the forum thread screen and its editor sheet in a plain ComponentActivity against a
 * StandInBackend. It builds the forum view model by hand from a RetrofitProvider aimed at that
 * backend. The helpers drive the screen through Compose semantics and advance the main looper in
 * steps while polling by wall-clock time. The test seeds a post, waits for the view model to know
 * it, shows the thread through a NavHost, writes a comment in the sheet and checks both the screen
 * and the backend.
 */
package forum.ui

import com.lorsaria.amped.ViewDump.findRoot
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthApi
import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.auth.BackendAuthRepository
import app.forum.ForumApi
import app.forum.ForumInteractor
import app.forum.viewmodel.ForumViewModel
import app.network.RetrofitProvider
import auth.api.AuthRestApi
import backend.StandInBackend
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.Post
import com.lorsaria.amped.forum.data.UserForumProfile
import forum.ui2.CommunityActionData
import network.InternetHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The forum editor sheet opened from an open thread, as the home screen opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ForumEditorTest {

    private fun viewModel(baseUrl: String): ForumViewModel {
        RetrofitProvider.apiBaseUrl = baseUrl
        RetrofitProvider.identityBaseUrl = baseUrl
        val provider = RetrofitProvider()
        // The two auth repositories share one connectivity helper made from the system
        // connectivity service.
        val internet = InternetHelper(
            ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
        // The first repository uses the lazily built identity client and the second uses the API
        // client.
        val auth = AuthInteractor(
            AuthRepository(internet, provider.identityRetrofit.value.create(AuthRestApi::class.java)),
            BackendAuthRepository(internet, provider.apiRetrofit.create(AuthApi::class.java))
        )
        // The forum interactor takes the forum API, the app's user session repository and the auth
        // interactor built above.
        return ForumViewModel(ForumInteractor(provider.apiRetrofit.create(ForumApi::class.java), MyApp.userSessionRepository(), auth))
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due.
     */
    private fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun texts(activity: ComponentActivity) = ViewDump.texts(activity.window.decorView)

    /**
     * Polls every ~120 ms; after 10 s check throws an IllegalStateException that lists the texts
     * shown.
     */
    private fun waitFor(activity: ComponentActivity, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text !in texts(activity)) {
            check(System.currentTimeMillis() < end) { "no \"$text\" in ${texts(activity)}" }
            idle(100)
            (findRoot(activity.window.decorView) as? View)?.requestLayout()
            Thread.sleep(20)
        }
    }

    /**
     * Flattens the tree in pre-order, each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node matches when a Text value equals the label, when its content descriptions contain it,
     * or when any descendant matches, so containers match as well.
     */
    private fun labelled(node: SemanticsNode, label: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
            node.children.any { labelled(it, label) }

    private fun all(activity: ComponentActivity) = nodes(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)

    /**
     * Waits up to 10 s for a clickable node with the label, then clicks it and lets one second
     * pass.
     */
    private fun click(activity: ComponentActivity, label: String) {
        val end = System.currentTimeMillis() + 10_000
        // Because containers match too, the last match in pre-order is the innermost or
        // latest-drawn clickable carrying the label.
        var node = all(activity).lastOrNull { it.config.contains(SemanticsActions.OnClick) && labelled(it, label) }
        while (node == null) {
            check(System.currentTimeMillis() < end) { "no \"$label\" to click in ${texts(activity)}" }
            idle(100)
            (findRoot(activity.window.decorView) as? View)?.requestLayout()
            Thread.sleep(20)
            node = all(activity).lastOrNull { it.config.contains(SemanticsActions.OnClick) && labelled(it, label) }
        }
        // The !! fails the test if the node's click action is null.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(1000)
    }

    // G5: in an open thread, the add-comment button opens the editor; what is written there and
    // sent shows in the thread, and the sheet closes.
    @Test fun writingACommentInTheEditorShowsItInTheThread() {
        // The backend belongs to this test and is stopped in finally, even when an assert fails.
        val backend = StandInBackend()
        try {
            val baseUrl = backend.start()
            backend.seedSignedInAccount("player@example.test", "secret123", "player")
            // Post 42 starts with no comments, so the only comment later seen is the one written
            // here.
            backend.posts += Post("42", Community("general", "General"), "Slide riff", "Listen", profile = UserForumProfile("7", "ann", 0, null, null), commentCount = 0, createdAt = "2026-01-01")
            val viewModel = viewModel(baseUrl)
            var found = false
            // The loop below waits until this callback reports true, or for at most 10 s.
            viewModel.checkBlockStatus("42") { found = it; viewModel.setLiked("42", false) }
            val end = System.currentTimeMillis() + 10_000
            while (!found && System.currentTimeMillis() < end) idle(50)

            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                // editing holds the sheet's content and visible whether it shows; they are
                // separate so the sheet can be hidden before its content is dropped.
                var editing by remember { mutableStateOf<CommunityActionData?>(null) }
                var visible by remember { mutableStateOf(false) }
                // The same opener serves both callbacks it is passed to.
                val open = { data: CommunityActionData -> editing = data; visible = true }
                Box {
                    val nav = rememberNavController()
                    // The start route fills postId with 42 and leaves the optional scrollTo out.
                    NavHost(nav, "forumComments/42") {
                        composable("forumComments/{postId}?scrollTo={scrollTo}") {
                            // PostCommentsRoute returns the destination's content, which is then
                            // called with this scope and the back stack entry.
                            PostCommentsRoute(nav, viewModel, PaddingValues(), open, open, { _, _ -> }, { nav.navigateUp() })(this, it)
                        }
                    }
                    // The sheet exists only while editing is set; one callback hides it, and the
                    // other clears editing only once it is no longer visible.
                    if (editing != null) {
                        CloseableSheet(visible, editing, viewModel, { if (!visible) editing = null }, { visible = false })
                    }
                }
            }
            waitFor(activity, "Slide riff")

            // Add Post opens the editor sheet.
            click(activity, "Add Post")
            // The editor's body is taken as the last editable node in pre-order.
            val body = all(activity).filter { it.config.contains(SemanticsActions.SetText) }.last()
            body.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Nice one"))
            idle(500)
            click(activity, "Post")
            waitFor(activity, "Nice one")
            // The backend must hold exactly one comment, with the text written.
            assertEquals(listOf("Nice one"), backend.comments.map { it.text })
        } finally {
            backend.stop()
        }
    }
}
