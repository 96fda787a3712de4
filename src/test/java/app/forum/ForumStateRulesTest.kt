/*
 * Checks the request shapes ForumApi sends to a MockWebServer and the mapping rules applied to the
 * data it returns: toUIModel, updateReactions and withReaction. setUp gives each test a fresh
 * server. Tests queue one response per call, then read the recorded requests in send order or map
 * the parsed comments fixture. The API here is built with plain Retrofit and Gson rather than the
 * app's RetrofitProvider.
 */
package app.forum

import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.MessageReaction
import com.lorsaria.amped.forum.data.Post
import com.lorsaria.amped.forum.data.ReactionRequest
import com.lorsaria.amped.forum.data.ReactionType
import forum.ui2.CommentType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ForumStateRulesTest {

    private lateinit var server: MockWebServer
    private lateinit var api: ForumApi

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ForumApi::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * The default bare success body is enough for calls whose response the test does not inspect.
     */
    private fun ok(body: String = "{\"success\":true}") = MockResponse().setBody(body)

    // Gson fills fields without running Kotlin defaults, so the fixture sends every list.
    private val comments = """
        {"results":[
          {"id":"11","post_id":"5","parent_id":null,"text":"first","created_at":"2024-01-01",
           "profile":{"id":"p1","profile_username":"ann","xp":3,"avatar_url":null,"community_role":"admin"},
           "reactions":[{"name":":thumbsup:","profile_id":"p2"}],
           "replies":[{"id":"12","post_id":"5","parent_id":"11","text":"reply","created_at":"2024-01-02",
             "updated_at":"2024-01-03",
             "profile":{"id":"p2","profile_username":"bob","xp":1,"avatar_url":null,"community_role":null},
             "reactions":[],"replies":[]}]}
        ]}
    """.trimIndent()

    @Test
    fun hideAndUnhidePostToggleOnOnePath() = runBlocking {
        // Each call consumes one queued response, so two are queued; takeRequest then returns the
        // requests in the order they were sent.
        server.enqueue(ok())
        server.enqueue(ok())
        api.hidePost("7")
        api.unhidePost("7")
        val hide = server.takeRequest()
        val unhide = server.takeRequest()
        assertEquals("POST", hide.method)
        // Hide and unhide share one path and differ only in method, POST versus DELETE.
        assertEquals("/v1/community/posts/7/hide", hide.path)
        assertEquals("DELETE", unhide.method)
        assertEquals("/v1/community/posts/7/hide", unhide.path)
    }

    @Test
    fun blockAndUnblockUserUseTheProfilePath() = runBlocking {
        server.enqueue(ok())
        server.enqueue(ok())
        api.blockUser("p9")
        api.unblockUser("p9")
        val block = server.takeRequest()
        val unblock = server.takeRequest()
        assertEquals("POST /v1/community/profiles/p9/block", "${block.method} ${block.path}")
        assertEquals("DELETE /v1/community/profiles/p9/block", "${unblock.method} ${unblock.path}")
    }

    @Test
    fun likeSendsReactionInBodyAndUnlikeAsQuery() = runBlocking {
        server.enqueue(ok())
        server.enqueue(ok())
        // LIKE's nameValue is the ":thumbsup:" name that is checked in both the body and the query
        // below.
        api.addPostReaction("3", ReactionRequest(ReactionType.LIKE.nameValue))
        api.removePostReaction("3", ReactionType.LIKE.nameValue)
        val like = server.takeRequest()
        val unlike = server.takeRequest()
        assertEquals("{\"name\":\":thumbsup:\"}", like.body.readUtf8())
        assertEquals("DELETE", unlike.method)
        assertEquals(":thumbsup:", unlike.requestUrl!!.queryParameter("name"))
    }

    @Test
    fun nullPageIsLeftOutOfTheQuery() = runBlocking {
        server.enqueue(ok(comments))
        // A null page leaves no page parameter in the URL, while the non-null sort is still sent.
        api.getComments("5", null, "newest")
        val request = server.takeRequest()
        assertNull(request.requestUrl!!.queryParameter("page"))
        assertEquals("newest", request.requestUrl!!.queryParameter("sort"))
    }

    @Test
    fun commentsMapToCommentAndReplyCardsWithOwnership() = runBlocking {
        server.enqueue(ok(comments))
        // single() fails unless the fixture yields exactly one top-level comment; its reply stays
        // nested inside it.
        val comment = api.getComments("5", 1, null).results.single()
        // "ann" is the comment author's username, so isOwner is true; passing null at the end
        // gives false.
        val ui = comment.toUIModel("ann")
        assertEquals(CommentType.COMMENT, ui.cardType)
        // A top-level comment's parentId is its post id, 5, while the reply's parentId is the
        // comment id, 11.
        assertEquals("5", ui.parentId)
        assertTrue(ui.isOwner)
        assertFalse(ui.isHiddenLocally)
        assertFalse(ui.isUserBlockedLocally)
        val reply = ui.replies!!.single()
        assertEquals(CommentType.REPLY, reply.cardType)
        assertEquals("11", reply.parentId)
        // The reply's author is bob, so the same "ann" gives false.
        assertFalse(reply.isOwner)
        // The edit time replaces the creation time.
        assertEquals("2024-01-03", reply.lastUpdatedAt)
        assertFalse(comment.toUIModel(null).isOwner)
    }

    @Test
    fun reactionToggleAddsThenRemovesFirstEqual() = runBlocking {
        server.enqueue(ok(comments))
        val comment = api.getComments("5", 1, null).results.single()
        val like = MessageReaction(":thumbsup:", "p1")
        // updateReactions returns a new comment, and the original still holds its single reaction,
        // so the list is not changed in place.
        val liked = comment.updateReactions(true, like)
        assertEquals(2, liked.reactions.size)
        assertEquals(1, comment.reactions.size)
        // Removing p1's thumbs-up drops the first equal reaction, leaving p2's original one; the
        // count goes from 1 to 2 and back to 1.
        val unliked = liked.updateReactions(false, like)
        assertEquals(listOf(MessageReaction(":thumbsup:", "p2")), unliked.reactions)
        // type maps the ":thumbsup:" name back to LIKE.
        assertEquals(ReactionType.LIKE, unliked.reactions.single().type)
    }

    @Test
    fun uiReactionRemovalDropsEveryReactionOfTheProfile() = runBlocking {
        server.enqueue(ok(comments))
        // p2 gains a thumbs-down beside its existing thumbs-up, and p3 gains a thumbs-up.
        val ui = api.getComments("5", 1, null).results.single().toUIModel("ann")
            .withReaction(true, MessageReaction(":thumbsdown:", "p2"))
            .withReaction(true, MessageReaction(":thumbsup:", "p3"))
        // Removal on the UI model matches by profile only. The name "anything" equals neither
        // reaction, yet both of p2's reactions go, leaving p3's.
        val removed = ui.withReaction(false, MessageReaction("anything", "p2"))
        assertEquals(listOf("p3"), removed.reactions.map { it.profileId })
    }

    @Test
    fun postCardNeedsItsCommunity() {
        val profile = com.lorsaria.amped.forum.data.UserForumProfile("p1", "ann", 0, null, null)
        val post = Post(id = "1", title = "t", text = "x", profile = profile, commentCount = 2,
            createdAt = "c", updatedAt = "u")
        // Without a community, toUIModel throws a NullPointerException, so a post card depends on
        // post.community being set.
        val failure = runCatching { post.toUIModel("ann") }.exceptionOrNull()
        assertTrue(failure is NullPointerException)
        // community is a var, so the same post is reused after it is set.
        post.community = Community("9")
        val ui = post.toUIModel("ann")
        assertEquals(CommentType.POST, ui.cardType)
        assertEquals("9", ui.parentId)
        // lastUpdatedAt takes updatedAt "u" rather than createdAt "c", just as the reply did with
        // its edit time.
        assertEquals("u", ui.lastUpdatedAt)
        assertTrue(ui.isOwner)
    }
}
