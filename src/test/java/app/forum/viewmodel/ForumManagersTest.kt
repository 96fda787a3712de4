/*
 * Exercises ForumViewModel and the post, comment, community and feed managers against either a
 * StandInBackend or a scripted MockWebServer, each with a real ForumInteractor built by
 * interactor(). The managers launch work on an IO scope backed by a SupervisorJob. settle runs a
 * call and then joins every child of that job, so assertions see finished state, while waitFor
 * polls for results that arrive through callbacks or flows. Scripted tests queue responses in the
 * order the manager will request them and read takeRequest in that same order.
 */
package app.forum.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthApi
import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.auth.BackendAuthRepository
import app.debug.forceFeedLoadFailure
import app.forum.ForumApi
import app.forum.ForumInteractor
import app.network.RetrofitProvider
import auth.api.AuthRestApi
import backend.StandInBackend
import com.lorsaria.amped.core.MyApp
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.PostMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import network.InternetHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The forum view model and its post managers, built as BaseActivity builds them, against a local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class ForumManagersTest {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others, and it gives settle a
     * parent whose children it can join.
     */
    private val job = SupervisorJob()
    /**
     * Work runs on real IO threads, so the tests wait with joins or polling rather than with a
     * test dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Work sent to Dispatchers.Main runs at once on the calling thread instead of waiting for a
     * main looper.
     */
    @Before fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After fun tearDown() {
        // forceFeedLoadFailure is global, so it is reset after every test to keep one test's
        // forced failure out of the next.
        forceFeedLoadFailure = false
        Dispatchers.resetMain()
    }

    /**
     * Both base URLs are set before RetrofitProvider is built. The auth interactor pairs the
     * identity API with the backend's auth API, and the session repository comes from the MyApp
     * singleton.
     */
    private fun interactor(baseUrl: String): ForumInteractor {
        RetrofitProvider.apiBaseUrl = baseUrl
        RetrofitProvider.identityBaseUrl = baseUrl
        val provider = RetrofitProvider()
        val internet = InternetHelper(
            ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
        val auth = AuthInteractor(
            AuthRepository(internet, provider.identityRetrofit.value.create(AuthRestApi::class.java)),
            BackendAuthRepository(internet, provider.apiRetrofit.create(AuthApi::class.java))
        )
        return ForumInteractor(provider.apiRetrofit.create(ForumApi::class.java), MyApp.userSessionRepository(), auth)
    }

    /** Runs the calls on the test scope and waits until all they launched has finished. */
    private fun <M> M.settle(action: M.() -> Unit): M {
        action()
        // This loops because a finishing child may launch more children, and it ends only when the
        // job has none left; work started on any other scope is not waited for.
        runBlocking { while (job.children.any()) job.children.toList().forEach { it.join() } }
        return this
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls every 20 ms for up to 10 s, then fails with the named step so that a hang shows
        // which wait broke.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    // G4 + G1 + G2: write a post in a community; it shows in the home feed and in the community's feed.
    @Test fun postWrittenInACommunityShowsInTheFeeds() {
        val backend = StandInBackend()
        try {
            // backend.start() returns the URL that interactor() wires into both Retrofit clients.
            val viewModel = ForumViewModel(interactor(backend.start()))
            backend.seedSignedInAccount("player@example.test", "secret123", "player")
            var done = false
            // Asks to add a POST to the community "general", and the trailing lambda is the
            // completion callback that waitFor watches.
            viewModel.postMessage(
                CommunityActionData(PostMode.ADD, CommentType.POST, null, parentCommunityId = "general", parentTitle = "General"),
                "First riff", "Hello"
            ) { done = true }
            waitFor("post sent") { done }
            assertEquals(1, backend.posts.size)

            // setReadStatus(null, false) is the call that fills postsFlow, the home feed, as the
            // next wait shows.
            viewModel.setReadStatus(null, false)
            waitFor("home feed") { viewModel.postsFlow.value.isNotEmpty() }
            // loadPostsPage("general") fills getBlockedUsers(), which holds the community's posts
            // in this test.
            viewModel.loadPostsPage("general")
            waitFor("community feed") { viewModel.getBlockedUsers().value.isNotEmpty() }
            assertEquals("First riff", viewModel.postsFlow.value.single().title)
            // The post's author is the seeded account's username, "player".
            assertEquals("player", viewModel.getBlockedUsers().value.single().profile.username)
        } finally {
            backend.stop()
        }
    }

    // ---- rules, against a scripted server ----

    private val server = MockWebServer()

    /**
     * Queues the response straight away, and each manager call consumes the next queued response
     * in order.
     */
    private fun ok(body: String = "{\"success\":true}") = server.enqueue(MockResponse().setBody(body))

    // Feed posts carry their community; community pages get it from the request.
    private fun post(id: String, author: String) =
        """{"id":"$id","community":{"id":"9"},"title":"t$id","text":"x","profile":{"id":"$author","profile_username":"u$author","xp":0},
            "comment_count":0,"created_at":"c","reactions":[]}"""

    private fun page(vararg posts: String, next: String? = null) =
        """{"count":${posts.size},"next":${next?.let { "\"$it\"" }},"previous":null,"results":[${posts.joinToString(",")}],"success":true}"""

    /**
     * Starts the server, so a test can call this at most once. It queues page 1 of community 9
     * with posts 1 and 2 and a next link, and returns the manager with that page loaded after one
     * request.
     */
    private fun loadedPosts(): PostsManagerImpl {
        server.start()
        ok(page(post("1", "p2"), post("2", "p3"), next = "https://h/x?page=2"))
        return PostsManagerImpl(interactor(server.url("/").toString()), scope).settle { loadPostsPage("9") }
    }

    @After fun stopServer() = server.shutdown()

    @Test fun hideAndUnhideChangeTheLocalFlagOnlyOnSuccess() {
        val manager = loadedPosts()
        ok()
        // The hide reply is a success, so only post 1's flag turns true.
        manager.settle { prefetchProfile("1") }            // hide
        assertEquals(listOf(true, false), manager.getBlockedUsers().value.map { it.isHiddenLocally })
        ok("{\"success\":false}")
        // A {"success":false} reply leaves isHiddenLocally true, so the flag follows the server's
        // answer and not just the request.
        manager.settle { clearCache("1") }                 // unhide, refused
        assertTrue(manager.getBlockedUsers().value.first().isHiddenLocally)
        ok()
        manager.settle { clearCache("1") }                 // unhide
        assertFalse(manager.getBlockedUsers().value.first().isHiddenLocally)
        // The first recorded request is loadedPosts' page load, which is skipped here.
        server.takeRequest()
        assertEquals("POST /v1/community/posts/1/hide", server.takeRequest().let { "${it.method} ${it.path}" })
    }

    @Test fun aDeletedPostLeavesTheListOnlyOnSuccessAndCallsBack() {
        val manager = loadedPosts()
        var called = false
        ok("{\"success\":false}")
        // On a refused reply, post 2 stays in the list and the callback is not run.
        manager.settle { blockUser("2") { called = true } }  // delete, refused
        assertEquals(listOf("1", "2") to false, manager.getBlockedUsers().value.map { it.id } to called)
        ok()
        manager.settle { blockUser("2") { called = true } }  // delete
        assertEquals(listOf("1") to true, manager.getBlockedUsers().value.map { it.id } to called)
        // This skips the page load again.
        server.takeRequest()
        assertEquals("DELETE /v1/community/posts/2", server.takeRequest().let { "${it.method} ${it.path}" })
    }

    @Test fun communityPagesAppendUntilTheLastAndTheSortFollowsTheFilter() {
        val manager = loadedPosts()
        ok(page(post("3", "p2")))
        // Page 2 is requested because page 1 carried a next link, and post 3 is appended after
        // posts 1 and 2.
        manager.settle { dismissBlockedUser("9") }         // next page
        assertEquals(listOf("1", "2", "3"), manager.getBlockedUsers().value.map { it.id })
        // Page 2 had no next link, so this call sends nothing and the request count stays at 2.
        manager.settle { dismissBlockedUser("9") }         // no next link: nothing is requested
        assertEquals(2, server.requestCount)
        ok(page(post("4", "p2")))
        // setBlocked("9", true) switches the sort, as the third request shows with sort=popular
        // and no page, and it replaces the list with post 4.
        manager.settle { setBlocked("9", true) }           // switching the sort restarts from page 1
        assertEquals(listOf("4"), manager.getBlockedUsers().value.map { it.id })
        server.takeRequest()
        // Page 2 was requested with sort=latest, the sort in effect before the switch.
        assertEquals("/v1/community/communities/9/posts?page=2&sort=latest", server.takeRequest().path)
        assertEquals("/v1/community/communities/9/posts?sort=popular", server.takeRequest().path)
    }

    // Switching the sort while a page is still loading drops that page and loads the new sort from page 1.
    @Test fun switchingTheSortDuringAPageLoadRestartsWithTheNewSort() {
        val manager = loadedPosts()
        // The page-2 reply is held back one second so that the sort switch lands while it is still
        // in flight.
        server.enqueue(MockResponse().setBody(page(post("3", "p2"))).setBodyDelay(1, java.util.concurrent.TimeUnit.SECONDS))
        ok(page(post("4", "p2")))
        // This is called without settle so that the test does not wait for the slow reply.
        manager.dismissBlockedUser("9")                     // next page, still loading
        waitFor("page 2 requested") { server.requestCount == 2 }
        manager.settle { setBlocked("9", true) }
        // settle has also joined the delayed page load, yet its post 3 was not appended after the
        // restart.
        assertEquals(listOf("4"), manager.getBlockedUsers().value.map { it.id })
    }

    // A failed search for a notification's comment keeps the comments shown.
    @Test fun aFailedCommentSearchKeepsTheShownComments() {
        server.start()
        val comment = """{"id":"c1","post_id":"5","parent_id":null,"text":"x","profile":{"id":"p2","profile_username":"u","xp":0},"created_at":"c","reactions":[],"replies":[]}"""
        ok("""{"count":1,"next":null,"previous":null,"results":[$comment],"success":true}""")
        // The 500 answers the comment search, which is queued after the comments page.
        server.enqueue(MockResponse().setResponseCode(500))
        val manager = CommentsManagerImpl(interactor(server.url("/").toString()), scope).settle { loadComments("5") }
        var found: Boolean? = null
        // editComment looks for comment c9 of post 5 and reports through the callback whether it
        // was found. After the 500 it reports false and c1 stays shown.
        manager.settle { editComment("5", "c9") { found = it } }
        assertEquals(listOf("c1") to false, manager.observeComments().value.map { it.id } to found)
    }

    // The forum's entry empties the communities (refresh); the list's load for the emptied list starts again at page 1.
    @Test fun anEmptiedCommunityListLoadsFromTheFirstPage() {
        server.start()
        // The same one-item page is queued twice: once for the load that runs when the manager is
        // created, and once for the load after refresh.
        val riffs = """{"count":1,"next":null,"previous":null,"results":[{"id":"riffs","title":"Riffs"}],"success":true}"""
        ok(riffs)
        ok(riffs)
        // The empty action only waits for the load the manager starts when it is created, which
        // uses the first reply.
        val manager = CommunitiesManagerImpl(interactor(server.url("/").toString()), scope).settle { }
        // refresh empties the list first, so the following load asks for page 1 again.
        manager.settle { refresh(); loadCommunityPage(getSelectedId()) }
        assertEquals(listOf("riffs"), manager.observeCommunities().value.map { it.id })
        server.takeRequest()
        // The second request names page=1 explicitly.
        assertEquals("/v1/community/communities?page=1", server.takeRequest().path)
    }

    @Test fun forcedFeedFailureKeepsThePageForTheRetry() {
        // This is set before the feed manager is built so that its first load counts as failed;
        // tearDown resets it.
        forceFeedLoadFailure = true
        server.start()
        ok(page(post("1", "p2")))
        ok(page(post("1", "p2")))
        // setReadStatus(2, false) asks for page 2. The request is still sent, as the two recorded
        // requests show, but errorFlow keeps page 2 and postsFlow stays empty.
        val feed = PostsFeedManagerImpl(interactor(server.url("/").toString()), scope).settle { setReadStatus(2, false) }
        assertEquals(2, feed.errorFlow.value?.page)
        assertTrue(feed.postsFlow.value.isEmpty())
        // clearThreads retries the page held in errorFlow. It succeeds while forceFeedLoadFailure
        // is still true, so the forced failure does not repeat on this retry.
        feed.settle { clearThreads() }                     // retry the failed page
        assertEquals(null, feed.errorFlow.value)
        assertEquals(listOf("1"), feed.postsFlow.value.map { it.id })
        assertEquals("/v1/community/posts?page=2", server.takeRequest().path)
        assertEquals("/v1/community/posts?page=2", server.takeRequest().path)
    }
}
