/*
 * Drives the forum tab's Compose screens under Robolectric against a local HTTP backend. It checks
 * that the communities page lists communities and opens one into its posts, and that a post's
 * thread shows its comments, hands a reply request to the editor callback and shows a newly sent
 * comment. viewModel builds a ForumViewModel whose Retrofit clients point at the test's server.
 * show hosts the forum routes in a NavHost inside a fresh activity. waitFor and click drive the
 * screen by polling the texts ViewDump reports and by invoking semantics click actions. The only
 * state the tests share is RetrofitProvider's static base URLs, which viewModel overwrites for
 * each test.
 */
package forum.ui

import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.ViewDump.clickable
import com.lorsaria.amped.ViewDump.hasText
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.PostMode
import network.InternetHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The forum tab's screens as the home NavHost holds them, against a local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class ForumScreensTest {

    /**
     * Builds the same object graph the app uses: an auth interactor over the identity and backend
     * auth repositories, and a forum interactor over the forum API, the app's session repository
     * and that auth. The base URLs are set before the provider is created and before any client is
     * built from it, and both point at the one server, so every request the view model makes
     * reaches the test's backend.
     */
    private fun viewModel(baseUrl: String): ForumViewModel {
        RetrofitProvider.apiBaseUrl = baseUrl
        RetrofitProvider.identityBaseUrl = baseUrl
        val provider = RetrofitProvider()
        // The ConnectivityManager comes from Robolectric's application context rather than a mock.
        val internet = InternetHelper(
            ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
        val auth = AuthInteractor(
            AuthRepository(internet, provider.identityRetrofit.value.create(AuthRestApi::class.java)),
            BackendAuthRepository(internet, provider.apiRetrofit.create(AuthApi::class.java))
        )
        return ForumViewModel(ForumInteractor(provider.apiRetrofit.create(ForumApi::class.java), MyApp.userSessionRepository(), auth))
    }

    /** The forum routes wired as the home NavHost wires them; editor requests land in [edits]. */
    private fun show(viewModel: ForumViewModel, start: String, edits: MutableList<CommunityActionData> = mutableListOf()): ComponentActivity {
        // setup() takes the activity through to resumed, so the content set below has a live
        // window to compose into.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, start) {
                // Route names follow the home NavHost, so the opener's navigation calls reach the
                // forumPosts and forumComments routes declared here.
                composable("forumCommunities") { PullRefreshList(viewModel, PaddingValues(), ForumPostOpener(viewModel, nav)) }
                composable("forumPosts/{communityId}") {
                    // CommunityScreenDestination returns a composable function, which is called
                    // here with the destination's content scope and its back stack entry; editor
                    // requests are appended to edits, and the two-argument callback does nothing.
                    CommunityScreenDestination({ nav.navigateUp() }, { edits += it }, { _, _ -> }, viewModel, nav, PaddingValues())(this, it)
                }
                // scrollTo is an optional query argument, so the test can navigate to
                // "forumComments/42" without it.
                composable("forumComments/{postId}?scrollTo={scrollTo}") {
                    PostCommentsRoute(nav, viewModel, PaddingValues(), { edits += it }, { edits += it }, { _, _ -> }, { nav.navigateUp() })(this, it)
                }
            }
        }
        return activity
    }

    private fun texts(activity: ComponentActivity) = ViewDump.texts(activity.window.decorView)

    /**
     * Polls for up to 10 s of wall-clock time. Each round advances the paused main looper by 100
     * ms so coroutines and Compose work run, asks for a layout, and sleeps 20 ms. On timeout,
     * check fails with every text it saw.
     */
    private fun waitFor(activity: ComponentActivity, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text !in texts(activity)) {
            check(System.currentTimeMillis() < end) { "no \"$text\" in ${texts(activity)}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A device lays out changed content in its draw pass, which Robolectric doesn't run.
            (findRoot(activity.window.decorView) as? View)?.requestLayout()
            // HTTP calls run on real threads, which looper idling does not advance, so real time
            // has to pass for their answers to arrive.
            Thread.sleep(20)
        }
    }

    /**
     * Finds the clickable node labelled label in the unmerged semantics tree and invokes its
     * OnClick action directly. Each !! fails the test if there is no Compose root, no matching
     * node or no action. Idling for 1 s of virtual time then lets navigation and recomposition
     * settle before the next step.
     */
    private fun click(activity: ComponentActivity, label: String) {
        val root = findRoot(activity.window.decorView)!!
        clickable(root.semanticsOwner.unmergedRootSemanticsNode, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // G1: the Forum tab's communities page lists the communities of the backend.
    // G2: tapping one opens its posts.
    @Test fun communitiesListShowsAndOpeningOneShowsItsPosts() {
        // Each test owns its backend, and the finally block stops it even when an assertion fails.
        val backend = StandInBackend()
        try {
            val baseUrl = backend.start()
            backend.seedSignedInAccount("player@example.test", "secret123", "player")
            val viewModel = viewModel(baseUrl)
            // The community and post are added before show, so the page's first load already sees
            // them.
            backend.communities += Community("riffs", "Riffs", "Share your riffs", postCount = 1)
            backend.posts += Post("p1", Community("riffs"), "My first riff", "Listen to this", profile = UserForumProfile("7", "ann", 0, null, null), commentCount = 0, createdAt = "2026-01-01")
            val activity = show(viewModel, "forumCommunities")
            waitFor(activity, "Riffs")
            // The assertion message prints every text seen, so a failure shows what the page held.
            assertTrue(texts(activity).toString(), "General" in texts(activity))

            click(activity, "Riffs")
            waitFor(activity, "My first riff")
            // After the posts load, the ids in the view model's getBlockedUsers() list must be
            // exactly the id of the post seeded above.
            assertEquals(listOf("p1"), viewModel.getBlockedUsers().value.map { it.id })
        } finally {
            backend.stop()
        }
    }

    // G3 + G5: a post's thread shows the post and its comments; reply asks the editor for a reply
    // to that comment, and a comment the editor sends shows in the thread.
    @Test fun postingACommentShowsItInTheThread() {
        // Builds one top-level comment's JSON on post 42, with parent_id null and no replies. text
        // is inserted raw, so it must not contain quotes.
        val comment = { id: String, text: String ->
            """{"id":"$id","post_id":"42","parent_id":null,"text":"$text","profile":{"id":"7","profile_username":"ann","xp":0},"created_at":"c","reactions":[],"replies":[]}"""
        }
        // This list is the server's whole comment state: the comments endpoint returns all of it,
        // and each POST appends one. It starts with comment "4", "First!".
        val comments = mutableListOf(comment("4", "First!"))
        val server = MockWebServer()
        // Routes each request by method and path. Any request that matches none of the cases gets
        // a bare {"success":true}.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                when {
                    request.method == "POST" && request.path == "/v1/community/comments" ->
                        comment("${4 + comments.size}", "Nice one").also { comments += it }.let { """{"comment":$it,"success":true}""" }
                    request.path!!.startsWith("/v1/community/posts/42/comments") ->
                        """{"count":${comments.size},"next":null,"previous":null,"results":[${comments.joinToString(",")}],"success":true}"""
                    request.path == "/v1/community/posts/42" ->
                        """{"id":"42","community":{"id":"9","title":"Riffs"},"title":"Slide riff","text":"x","profile":{"id":"7","profile_username":"ann","xp":0},"comment_count":1,"created_at":"c","reactions":[]}"""
                    request.path!!.startsWith("/v1/community/communities") -> """{"count":0,"next":null,"previous":null,"results":[],"success":true}"""
                    else -> """{"success":true}"""
                }
            )
        }
        server.start()
        try {
            // server.url("/") yields a base URL ending in a slash, which Retrofit requires of base
            // URLs.
            val viewModel = viewModel(server.url("/").toString())
            val edits = mutableListOf<CommunityActionData>()
            // As a notification opens a post: fetch it, then load its comments and navigate.
            var found = false
            // found takes the status the callback reports, and setLiked runs only once that status
            // has arrived.
            viewModel.checkBlockStatus("42") { found = it; viewModel.setLiked("42", false) }
            val end = System.currentTimeMillis() + 10_000
            // Waits up to 10 s, advancing the looper by 50 ms each round. Unlike waitFor, this
            // loop ends without failing on timeout; a missing post then shows up as a failure in
            // the waitFor calls below.
            while (!found && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val activity = show(viewModel, "forumComments/42", edits)
            waitFor(activity, "Slide riff")
            waitFor(activity, "First!")

            click(activity, "Reply")                         // under "First!": a reply to that comment
            // single() also asserts that the tap produced exactly one editor request. "4" is the
            // id of "First!".
            assertEquals("4", edits.single().parentCommentId)
            assertEquals(CommentType.REPLY, edits.single().type)

            // What the editor sends for a new comment on the post shows in the open thread.
            var sent = false
            // Sent directly through the view model, as the editor would send it, with the server
            // assigning the new comment id "5".
            viewModel.postMessage(CommunityActionData(PostMode.ADD, CommentType.COMMENT, null, parentPostId = "42", parentTitle = "Slide riff"), null, "Nice one") { sent = true }
            while (!sent) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            waitFor(activity, "Nice one")
        } finally {
            server.shutdown()
        }
    }
}
