package forum.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.debug.forceFeedLoadFailure
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.MessageReaction
import com.lorsaria.amped.forum.data.Notification
import com.lorsaria.amped.forum.data.NotificationType
import com.lorsaria.amped.forum.data.Post
import com.lorsaria.amped.forum.data.TopLevelMessage
import com.lorsaria.amped.forum.data.UserForumProfile
import com.lorsaria.amped.home.HomeActivity
import kotlinx.coroutines.runBlocking
import model.session.User
import model.session.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the forum job tests share: the stand-in backend, the signed-in player, and the screen as a person sees and taps it. */
abstract class ForumDriver {

    protected val backend = StandInBackend()
    protected lateinit var me: UserForumProfile
    protected val ann = UserForumProfile("7", "ann", 0, null, null)

    @Before
    fun signIn() {
        TestDevice.rescheduleCompose()
        app.forum.viewmodel.UserProfileState.blockedUsersFlow.value = emptyList<UserForumProfile>()
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        Launch.signIn(backend)
        val account = backend.account("player@example.test")!!
        me = UserForumProfile(account.userId.toString(), account.profile.profileUsername, 0, null, null)
        runBlocking {
            MyApp.getInstance().database.userSessionDao().upsertSession(
                UserSession(authorization = "Bearer x", user = User(id = account.userId, email = account.email), userForumProfile = me)
            )
        }
        backend.communities += Community("riffs", "Riffs", "Share your riffs", postCount = 1)
        backend.posts += Post("101", Community("riffs", "Riffs"), "My first riff", "Listen to this", profile = ann, commentCount = 1, createdAt = "2026-01-01")
        backend.comments += TopLevelMessage("201", "101", null, "First!", profile = ann, createdAt = "2026-01-02")
    }

    /** The activities a test started: ended after it, with what they left on the main looper run. */
    protected val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun stop() {
        // A screen left running, or a frame or dispatch of it left queued when Robolectric empties
        // the main looper, stops recomposition in the later tests of this JVM.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 500) { if (looper.isIdle && looper.nextScheduledTaskTime.toMillis() == 0L) break; looper.runOneTask() }
        backend.stop()
        // Dropped, not closed (the app's start may still be opening it): the next test's app opens
        // its own in its own data directory.
        com.lorsaria.amped.room.AppDatabase.instance = null
    }

    // ---- the screen as a person sees it: every window (dialogs and menus are windows too) ----

    protected fun roots(): List<RootForTest> = windows().flatMap { composeRoots(it) }

    /** The shown windows, the activity's first. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown }
    }

    /** Every Compose root under [view] (a fragment's ComposeView sits beside its activity's). */
    protected fun composeRoots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    protected fun allNodes() = roots().asReversed().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    protected fun label(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    protected fun texts() = allNodes().flatMap { label(it) }

    protected fun idle() {
        // Task by task: with a menu or dialog open, running the looper until it is idle never ends.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(40) { if (!looper.isIdle || looper.nextScheduledTaskTime.toMillis() > 0) looper.runOneTask() }
        // A device lays out changed content in its draw pass, which Robolectric doesn't run; only
        // the topmost activity's window is asked (a popup's window lays itself out again on every request).
        windows().lastOrNull { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
            ?.let { composeRoots(it) }?.forEach { (it as View).requestLayout() }
        Thread.sleep(20)
    }

    /** Lets the app work while [busy] holds, for at most ten seconds (the test's assertion then tells). */
    protected fun idleWhile(busy: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (busy() && System.currentTimeMillis() < end) idle()
    }

    protected fun waitFor(text: String, present: Boolean = true) {
        val end = System.currentTimeMillis() + 10_000
        while ((text in texts()) != present) {
            check(System.currentTimeMillis() < end) { "\"$text\" ${if (present) "never shows" else "stays"}: ${texts()}" }
            // A new player's first home shows the welcome pop-up over it; the player closes it.
            if (text != "CANCEL" && "first time pop-up" in texts()) click("CANCEL")
            idle()
        }
    }

    /** Taps the clickable element that shows [text] (its text or its description). */
    protected fun click(text: String) {
        waitFor(text)
        fun hit(n: SemanticsNode): Boolean = text in label(n) || n.children.any { hit(it) }
        val node = allNodes().lastOrNull { it.config.contains(SemanticsActions.OnClick) && hit(it) && it.children.none { c -> c.config.contains(SemanticsActions.OnClick) && hit(c) } }
            ?: error("nothing to tap shows \"$text\": ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    /** Taps the clickable [text] inside the smallest element that also shows [near] (a card's menu). */
    protected fun clickNear(text: String, near: String) {
        waitFor(near)
        fun shows(n: SemanticsNode, t: String): Boolean = t in label(n) || n.children.any { shows(it, t) }
        val card = allNodes().filter { shows(it, near) && shows(it, text) }.minByOrNull { nodes(it).size }
            ?: error("nothing shows \"$text\" beside \"$near\": ${texts()}")
        nodes(card).last { it.config.contains(SemanticsActions.OnClick) && shows(it, text) }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    /** Types [text] into the [index]th text field on the screen. */
    protected fun type(index: Int, text: String) {
        val fields = allNodes().filter { it.config.contains(SemanticsActions.SetText) }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        repeat(3) { idle() }
    }

    protected fun enabled(text: String): Boolean {
        fun hit(n: SemanticsNode): Boolean = text in label(n) || n.children.any { hit(it) }
        val node = allNodes().last { it.config.contains(SemanticsActions.OnClick) && hit(it) }
        return !node.config.contains(SemanticsProperties.Disabled)
    }

    /** Drags the list under the top of the screen down, as a pull to refresh. */
    protected fun pullDown() {
        val view = roots().first() as View
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600f, 0))
        for (i in 1..20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 600f + i * 60f, 0))
            idle()
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 1800f, 0))
        repeat(5) { idle() }
    }

    protected fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).also { started += it }.setup().visible().get().also {
        repeat(10) { idle() }
        // The app's start writes the session again (its Firebase tokens) from the copy it loaded;
        // the forum profile (which tells the player's own posts and comments) is held after that.
        runBlocking {
            val dao = MyApp.getInstance().database.userSessionDao()
            dao.upsertSession(dao.loadSession()!!.copy(userForumProfile = me))
        }
        repeat(5) { idle() }
    }

    /** Home, then the Forum tab. */
    protected fun forum(): HomeActivity = home().also { click("Forum") }

    protected fun thread(): HomeActivity = forum().also { click("Riffs"); click("My first riff"); waitFor("First!") }

    /**
     * The account's profile, whose name tells the player's own posts and comments (Edit and Delete in their menu).
     * The app takes the stored profile in through its observed session, on its own threads a moment later, and
     * marks a loaded post or comment as the player's by the forum name it holds then: the splash loads the profile
     * long before a person reaches the forum, so the test waits until the app holds that name.
     */
    protected fun ownProfile() {
        val profile = backend.account("player@example.test")!!.profile
        runBlocking {
            val dao = MyApp.getInstance().database.userSessionDao()
            dao.upsertSession(dao.loadSession()!!.copy(userProfile = profile))
        }
        idleWhile { MyApp.userSessionRepository().forumUsernameFlow.value != profile.profileUsername }
    }

}

/**
 * The forum's jobs (G1-G10) as a person does them: from the home screen's Forum tab, against
 * the stand-in backend, signed in as "player".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForumJobsTest : ForumDriver() {

    // G1: the communities list, and a pull reloads it.
    @Test
    fun forumHomeListsTheCommunitiesAndAPullReloadsThem() {
        forum()
        waitFor("Riffs")
        backend.communities += Community("gear", "Gear", "Pedals and amps")
        pullDown()
        waitFor("Gear")
    }

    // G1: the communities page's search shows the communities whose name or description holds the words; Clear drops them.
    @Test
    fun aCommunitySearchShowsWhatMatches() {
        backend.communities += Community("gear", "Gear", "Pedals and amps")
        forum()
        waitFor("Gear")
        type(0, "pedal")
        click("Search")
        val end = System.currentTimeMillis() + 10_000
        while (texts().count { it == "Gear" } < 2) { check(System.currentTimeMillis() < end) { texts().toString() }; idle() }
        assertEquals("the list's row only", 1, texts().count { it == "Riffs" })
        click("Clear")
        assertEquals(1, texts().count { it == "Gear" })
    }

    // G2: a community opens its feed.
    @Test
    fun aCommunityOpensItsFeed() {
        forum()
        click("Riffs")
        waitFor("My first riff")
    }

    // G3: a post opens its thread with its comments.
    @Test
    fun aPostOpensItsThreadWithItsComments() {
        thread()
        assertTrue(texts().toString(), "Listen to this" in texts())
    }

    // G2: the Feed tab's next page fails to load; scrolled back to the last post, the feed leaves it to the retry.
    @Test
    fun aFailedFeedPageIsNotLoadedAgainByScrolling() {
        for (i in 2..25) backend.posts += Post("${100 + i}", Community("riffs", "Riffs"), "Riff $i", "Take $i", profile = ann, commentCount = 0, createdAt = "2026-01-01")
        val feed = forum().forumViewModel
        forceFeedLoadFailure = true                        // the page after the first fails once
        click("Feed")
        waitFor("Riff 25")
        val list = { allNodes().last { it.config.contains(SemanticsActions.ScrollToIndex) && nodes(it).any { n -> label(n).any { t -> t.startsWith("Riff ") } } } }
        val scrollTo = { index: Int -> list().config[SemanticsActions.ScrollToIndex].action!!.invoke(index); repeat(20) { idle() } }
        scrollTo(20)                                       // the last post (the header is item 0)
        idleWhile { feed.errorFlow.value == null }
        assertEquals(2, feed.errorFlow.value?.page)
        scrollTo(0)
        scrollTo(20)
        assertEquals(2, feed.errorFlow.value?.page)
        assertEquals(20, feed.postsFlow.value.size)
    }

    @After
    fun resetFlag() {
        forceFeedLoadFailure = false
    }

}

/** More of the forum's jobs: writing a post, a like, a thread's comment order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForumPostJobsTest : ForumDriver() {

    // G4: a post written in the editor shows in the feed; an empty post is refused.
    @Test
    fun aWrittenPostShowsInTheFeedAndAnEmptyOneIsRefused() {
        forum()
        click("Riffs")
        click("Add Post")
        type(0, "Slide riff")
        assertFalse("a post with no body can't be sent", enabled("Post"))
        type(1, "Open G, slide to the fifth")
        click("Post")
        waitFor("Slide riff")
        assertEquals(listOf("Slide riff"), backend.posts.filter { it.profile.profileId == me.profileId }.map { it.title })
    }

    // G6: a like on a post reaches the backend and shows.
    @Test
    fun aLikeOnAPostShows() {
        forum()
        click("Riffs")
        click("Like 0")
        waitFor("Liked 1")
        assertEquals(listOf(me.profileId), backend.posts.single().reactions.map { it.profileId })
    }

    // G3: the thread's sort choice shows its comments most popular first.
    @Test
    fun aThreadShowsItsMostPopularCommentsFirst() {
        backend.comments += TopLevelMessage("202", "101", null, "Great tone", profile = ann, createdAt = "2026-01-03", reactions = mutableListOf(MessageReaction("LIKE", "9")))
        thread()
        val order = { texts().filter { it == "First!" || it == "Great tone" } }
        assertEquals(listOf("First!", "Great tone"), order())
        click("Most popular")
        val end = System.currentTimeMillis() + 10_000
        while (order() != listOf("Great tone", "First!")) { check(System.currentTimeMillis() < end) { texts().toString() }; idle() }
    }

}

/** G5 in a JVM of its own (one home screen): the player's own comment, written, edited and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForumCommentJobsTest : ForumDriver() {

    // G5: a comment shows under its post (an empty one is refused); its author edits it, then deletes it.
    @Test
    fun aCommentShowsUnderItsPostAndItsAuthorEditsAndDeletesIt() {
        thread()
        ownProfile()
        click("Add Post")
        assertFalse("an empty comment can't be sent", enabled("Post"))
        type(1, "Nice one")
        click("Post")
        waitFor("Nice one")
        assertEquals(listOf("First!", "Nice one"), backend.comments.map { it.text })
        clickNear("Options menu", "Nice one")
        click("Edit")
        type(1, "Nice riff")
        click("Post")
        waitFor("Nice riff")
        assertEquals(listOf("First!", "Nice riff"), backend.comments.map { it.text })
        clickNear("Options menu", "Nice riff")
        click("Delete")
        click("Yes, Delete")
        idleWhile { backend.comments.size > 1 }
        assertEquals(listOf("First!"), backend.comments.map { it.text })
    }

    // The author of a post in a community's feed deletes it: the post, not a user, goes (DELETE of the post).
    @Test
    fun anAuthorDeletesTheirPostFromTheFeed() {
        backend.posts += Post("102", Community("riffs", "Riffs"), "My own riff", "Mine", profile = me, commentCount = 0, createdAt = "2026-01-03")
        forum()
        ownProfile()
        click("Riffs")
        clickNear("Options menu", "My own riff")
        click("Delete")
        click("Yes, Delete")
        idleWhile { backend.posts.size > 1 }
        assertEquals(listOf("101"), backend.posts.map { it.id })
        waitFor("My own riff", present = false)
    }
}

/** More of the forum's jobs: moderation, notifications, the survey card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForumModerationJobsTest : ForumDriver() {

    // G7: a post of a community's feed (its item, ForumPostItem) is reported from its menu, hidden, and its author blocked.
    @Test
    fun aPostIsReportedHiddenAndItsAuthorBlocked() {
        forum()
        click("Riffs")
        click("Options menu")
        click("Report")
        click("Post")
        click("Yes")
        idleWhile { backend.reports.isEmpty() }
        assertEquals(listOf("post" to "101"), backend.reports.map { it.kind to it.id })
        click("Options menu")
        click("Hide")
        waitFor("Hidden")
        click("Options menu")
        click("Block")
        waitFor("My first riff", present = false)
    }

    // G8: a notification opens its post and is marked read.
    @Test
    fun aNotificationOpensItsPost() {
        backend.notifications += Notification("n1", NotificationType.entries.first(), ann, "101", null, "2026-01-03", false, "ann commented on your post")
        forum()
        click("Notifications")
        click("ann commented on your post")
        waitFor("First!")
        assertTrue(backend.notifications.single().isRead)
    }

    // G10: the survey card slides down while the survey runs; "Maybe later" puts it away.
    @Test
    fun theSurveyCardShowsAndMaybeLaterPutsItAway() {
        val activity = forum()
        waitFor("Riffs")
        activity.forumViewModel.setActive(true)
        waitFor("Help us improve the community")
        click("Maybe later")
        waitFor("Help us improve the community", present = false)
    }
}


/**
 * G9 (community settings: blocked users) in a JVM of its own: the settings activity it opens leaves the
 * home screens of the tests after it blank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CommunitySettingsJobsTest : ForumDriver() {

    // G9: the blocked users of the account's community settings; one is unblocked on the way back.
    @Test
    fun aBlockedUserIsListedAndUnblocked() {
        blockAnn()
        openBlockedUsers()
        click("Blocked users")
        click("ann")
        click("< Settings")
        idleWhile { blockedIds().isNotEmpty() }
        assertEquals(emptyList<String>(), blockedIds())
    }

    // G7 + G9: a blocked author's posts stay hidden when the community's feed and the home feed load again; unblocked in the settings, they show.
    @Test
    fun aBlockHoldsOverReloadsUntilTheAuthorIsUnblocked() {
        val activity = forum()
        click("Riffs")
        clickNear("Options menu", "Listen to this")
        click("Block")
        waitFor("My first riff", present = false)
        backend.posts += Post("102", Community("riffs", "Riffs"), "Tone question", "Which amp setting?", profile = me, commentCount = 0, createdAt = "2026-01-03")
        pullDown()
        waitFor("Tone question")
        assertFalse("reloaded, the community's feed shows the blocked author's post", "My first riff" in texts())
        activity.onBackPressedDispatcher.onBackPressed()
        click("Feed")
        waitFor("Tone question")
        assertFalse("the home feed shows the blocked author's post", "My first riff" in texts())
        openBlockedUsers()
        click("Blocked users")
        click("ann")
        click("< Settings")
        started.removeAt(started.lastIndex).pause().stop().destroy()
        waitFor("My first riff")
    }

    // G9, no network: the blocked users can't be fetched; the screen says none are listed.
    @Test
    fun blockedUsersWithoutNetworkShowNone() {
        blockAnn()
        openBlockedUsers()
        backend.stop()
        click("Blocked users")
        waitFor("You have not blocked anyone.")
    }

    /** The account settings' blocked-users button, as settings page 1 holds it. */
    private fun openBlockedUsers() {
        val settings = Robolectric.buildActivity(com.lorsaria.amped.settings.ui.SettingsActivity::class.java).also { started += it }.setup().visible().get()
        val account = app.settings.account.AccountSettingsFragment()
        settings.supportFragmentManager.beginTransaction().replace(android.R.id.content, account).commitNow()
        repeat(5) { idle() }
        account.binding!!.blockedUsersText.performClick()
        repeat(10) { idle() }
    }

    private fun blockAnn() {
        val url = java.net.URL(backend.baseUrl + "v1/community/profiles/7/block")
        (url.openConnection() as java.net.HttpURLConnection).run { requestMethod = "POST"; responseCode; disconnect() }
    }

    private fun blockedIds(): List<String> {
        val body = java.net.URL(backend.baseUrl + "v1/community/profiles/blocked").readText()
        return Regex("\"id\":\"(\\w+)\"").findAll(body).map { it.groupValues[1] }.toList()
    }
}
