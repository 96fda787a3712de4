package com.lorsaria.amped.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.google.gson.Gson
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Bundle
import com.lorsaria.amped.plist_models.models.BundleSection
import com.lorsaria.amped.plist_models.models.SongSection
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Home as a signed-in user reaches it from the launcher intent: the splash's sign-in path downloads
 * what the stand-in holds (the lessons, four songs, the Songs tab's sections, the favourites), then
 * opens home.
 * A test rule: the stand-in started, seeded and signed in before each test, stopped after it.
 */
class HomeFromLauncher : ExternalResource() {

    val backend = StandInBackend()

    /** The home activity's controller, once started (to leave the app). */
    lateinit var home: ActivityController<HomeActivity>

    private fun song(id: String, title: String, artist: String, tags: List<String> = emptyList()) = Gson().fromJson(
        """{"id":"$id","title":"$title","description":null,"difficultyLevel":1,"imageUrl":"$id.png","genres":["Rock"],"tags":${Gson().toJson(tags)},"artist":"$artist",
           "lessons":[{"id":"$id-l1","lessonNumber":1,"lessonRef":"$id-l1","title":"Lesson 1 of $title","starId":"$id-l1","isPremium":false,"type":"lesson"},
                      {"id":"$id-l2","lessonNumber":2,"lessonRef":"$id-l2","title":"Lesson 2 of $title","starId":"$id-l2","isPremium":false,"type":"lesson"}],
           "state":"ACTIVE","isPremium":false}""",
        VeldeVia::class.java,
    )

    override fun before() {
        TestDevice.rescheduleCompose()
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        TestDevice.setOnline(app)
        TestDevice.firebase(app)
        Launch.signIn(backend)
        Launch.seedLessons(backend)
        backend.songs += listOf(
            song("s1", "Smoke On The Water", "Deep Purple", listOf("b1")),
            song("s2", "Wonderwall", "Oasis"),
            song("s3", "Seven Nation Army", "The White Stripes", listOf("b1")),
            song("s4", "Back In Black", "AC/DC", listOf("b2")),
        )
        backend.songSections += SongSection("newSongs", "New songs", "song", data = listOf("s1", "s2", "s3"), detailTitle = "New", detailSubtitle = "Fresh")
        backend.songSections += BundleSection(
            "bundles", "Bundles", "bundle",
            data = listOf(Bundle("b1", "Rock Classics", "b1.png", null, "Rock", "Classics"), Bundle("b2", "Hard Rock", "b2.png", null, "Hard", "Rock")),
            detailTitle = "Bundles", detailSubtitle = "All",
        )
    }

    override fun after() = backend.stop()

    /** The launcher intent (with an in-app [link], if given), followed until home shows. */
    fun start(link: String? = null): HomeActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        link?.let { launcher.putExtra("android_in_app_link", it) }
        var activity: Activity = Launch.start(launcher)
        while (activity !is HomeActivity) {
            val next = Launch.settle(activity) ?: error("stays on ${activity.javaClass.simpleName}: ${ViewDump.texts(activity.window.decorView)}")
            if (next.component?.className == HomeActivity::class.java.name || next.action == "action.home.open") {
                home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible()
                activity = home.get()
            } else {
                activity = Launch.start(next)
            }
        }
        return activity
    }

    fun root(): SemanticsNode = ViewDump.findRoot(home.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    fun texts() = ViewDump.texts(home.get().window.decorView)

    /** Runs the main loop until [condition] holds on what home shows (at most 20 s), then asserts it. */
    fun await(condition: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 20_000
        var texts = texts()
        while (!condition(texts) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = texts()
        }
        assertTrue(texts.toString(), condition(texts))
        return texts
    }

    /** Taps the clickable node showing [label]. */
    fun tap(label: String) = click(ViewDump.clickable(root(), label) ?: error("no $label in ${texts()}"))

    /** Taps the clickable node (or its clickable parent) described [description]. */
    fun tapDescribed(description: String, index: Int = 0) {
        fun walk(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }) + n.children.flatMap { walk(it) }
        val node = walk(root()).getOrNull(index) ?: error("nothing described $description")
        click(generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) })
    }

    /** Invokes [node]'s click, then runs the main loop for a few frames (the recompositions it causes). */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** Types [text] into the screen's text field. */
    fun type(text: String) {
        val field = generateSequence(listOf(root())) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
            .flatten().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits (at most 10 s) until the stand-in holds [favourites] for the signed-in account; returns what it holds. */
    fun backendFavourites(favourites: List<String>): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (backend.account("player@example.test")!!.favoriteSongs != favourites && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return backend.account("player@example.test")!!.favoriteSongs
    }
}
