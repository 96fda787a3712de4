/*
 * Robolectric tests that drive the sound test through real activities. Each account-page test
 * first stores a session for a user. It then opens HomeActivity, clicks the Compose node that
 * carries a "Settings" description, and builds SettingsActivity from the intent that home started,
 * so it can reach the account fragment. The sound test row's click is judged by the intent it
 * starts, or by the absence of one. PlaygroundActivity is built from that intent, and its
 * RecyclerView rows are forced into layout one position at a time so their TextViews and SeekBars
 * can be read. setUp must run first, because it starts the backend and points RetrofitProvider at
 * it.
 */
package com.lorsaria.amped.audioplayground

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.network.RetrofitProvider
import app.playground.PlaygroundDataStore
import app.playground.PlaygroundDataStore.PreferenceKeys
import app.playground2.LatencyItem
import app.settings.SettingsFragment
import app.settings.account.AccountSettingsFragment
import backend.StandInBackend
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.settings.ui.SettingsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.session.User
import model.session.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sound test (E5): opened from the account settings by a premium user, its list shown row by
 * row, and the gains set in it kept for the next time it opens (K5).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class SoundTestJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test starts and stops its own backend.
     */
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        TestDevice.firebase(MyApp.AppAccessor.instance)
        // This runs before any test builds a screen, so the backend's address is already in place
        // when the first activity starts.
        RetrofitProvider.apiBaseUrl = backend.start()
        // Granted up front so that any RECORD_AUDIO check made by the screens sees the permission
        // as held.
        shadowOf(MyApp.AppAccessor.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Each round runs the tasks queued on the main looper and then sleeps 50 ms, so work posted
     * from other threads can reach the looper before the next round. The default 10 rounds take at
     * least half a second.
     */
    private fun idle(times: Int = 10) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /**
     * Flattens the tree depth-first in pre-order: the view itself comes first, then each child's
     * subtree in child order. A view that is not a ViewGroup yields only itself.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The account page of [user], opened by home's settings button. */
    private fun accountPage(user: User): AccountSettingsFragment {
        runBlocking { MyApp.getInstance().database.userSessionDao().upsertSession(UserSession(authorization = "Bearer a", user = user)) }
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s until the repository returns the user just written. On
        // timeout the loop gives up silently, and the later steps fail instead.
        while (MyApp.userSessionRepository().getSession().user != user && System.currentTimeMillis() < end) Thread.sleep(20)
        // HomeActivity is built only after the session is readable, so home starts with this user
        // signed in.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        idle()
        // True when the node or any of its descendants has a content description containing
        // "Settings".
        fun described(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true || n.children.any { described(it) }
        // Children are searched before the node itself, so the deepest clickable node whose
        // subtree mentions Settings wins over a clickable ancestor. Returns null when there is
        // none.
        fun button(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { button(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && described(it) }
        // Invokes the Compose click action directly instead of dispatching touches. Each !! makes
        // a missing root or button fail the test at once.
        button(ViewDump.findRoot(home.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // nextStartedActivity returns the intent home just started and clears it, so the settings
        // screen is opened the way home asked.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        idle()
        // single() fails unless there is exactly one SettingsFragment, and the cast fails if its
        // account fragment has another type.
        return settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().accountFragment as AccountSettingsFragment
    }

    /**
     * Finds the row by its string resource text. single() fails if no TextView, or more than one,
     * shows it.
     */
    private fun AccountSettingsFragment.soundTestRow(): TextView =
        all(requireView()).filterIsInstance<TextView>().single { it.text == getString(com.lorsaria.amped.R.string.account_sound_test) }

    /**
     * The default intent carries the same action the account row starts, so the gain test can open
     * the screen directly.
     */
    private fun soundTest(intent: Intent = Intent("action.soundtest.open")): PlaygroundActivity =
        Robolectric.buildActivity(PlaygroundActivity::class.java, intent).setup().visible().get().also { idle() }

    /** The sound test's list, its row at [position] scrolled into view and bound. */
    private fun PlaygroundActivity.row(position: Int): View {
        // Takes the first RecyclerView in tree order.
        val list = all(window.decorView).filterIsInstance<RecyclerView>().first()
        // Scrolling only requests a layout. The explicit measure and layout at the list's current
        // size bind the target row now, so findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        idle(1)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The account page's sound test row opens the sound test for a premium user; its list shows every row. */
    @Test
    fun theAccountPageOpensTheSoundTestAndItShowsEveryRow() {
        val account = accountPage(User(id = 7, email = "qa@example.test", subscriptionLevel = "Premium"))
        account.soundTestRow().performClick()
        idle()
        // requireActivity() here is the SettingsActivity, which is the activity that started the
        // sound test.
        val opened = shadowOf(account.requireActivity()).nextStartedActivity
        assertEquals("action.soundtest.open", opened.action)

        val soundTest = soundTest(opened)
        // The row count comes from the view model's list, so every item is bound in turn,
        // including items off screen.
        val rows = soundTest.viewModel.inputDevices.value!!
        val texts = rows.indices.flatMap { i -> all(soundTest.row(i)).filterIsInstance<TextView>().map { it.text.toString() } }
        // Only the ending is matched, so any text before it in that row is accepted. The assertion
        // message prints every collected text.
        assertTrue(texts.toString(), texts.any { it.endsWith("Support Low Latency Feature") })
        assertTrue(texts.toString(), texts.contains("Latency Tuner"))
    }

    /** The sound test stays a premium user's: a free user's tap on its row opens nothing. */
    @Test
    fun aFreeUsersTapOnTheSoundTestRowOpensNothing() {
        val account = accountPage(User(id = 8, email = "free@example.test"))
        account.soundTestRow().performClick()
        idle()
        // Null means no activity was started at all.
        assertEquals(null, shadowOf(account.requireActivity()).nextStartedActivity)
    }

    /** K5: the mixer and backing-track gains set on the sound test's sliders show again when it opens next. */
    @Test
    fun theGainsSetInTheSoundTestAreShownWhenItOpensAgain() {
        // The row index is found by matching LatencyItem titles, and entries of other types are
        // skipped by the safe cast. If no title matches, indexOfFirst gives -1 and row() fails.
        fun PlaygroundActivity.slider(title: String): SeekBar =
            all(row(viewModel.inputDevices.value!!.indexOfFirst { (it as? LatencyItem)?.title == title })).filterIsInstance<SeekBar>().single()
        val first = soundTest()
        // The slider's 1_000_000 corresponds to a stored gain of 1.0, so the progress of 400_000
        // set below becomes 0.4f, as the wait expects.
        assertEquals(1_000_000, first.slider("Mixer Normalized Gain").progress)
        first.slider("Mixer Normalized Gain").progress = 400_000
        first.slider("Backing Track Normalized Gain").progress = 700_000
        // the writes run on the view model's scope and the DataStore's thread
        val end = System.currentTimeMillis() + 5000
        // The first emission of the DataStore flow is its current content, paired here as mixer
        // gain to backing-track gain.
        fun stored() = runBlocking { PlaygroundDataStore.dataStoreFlow().first() }.let { it[PreferenceKeys.mixerGain] to it[PreferenceKeys.backingTrackGain] }
        // Pair equality compares the floats exactly, so the store must hold exactly 0.4f and 0.7f.
        // The loop gives up after 5 s.
        while (stored() != (0.4f to 0.7f) && System.currentTimeMillis() < end) idle(1)
        first.finish()
        idle()

        // A new activity, so the sliders can only show these values if they were read back from
        // the store.
        val again = soundTest()
        assertEquals(400_000, again.slider("Mixer Normalized Gain").progress)
        assertEquals(700_000, again.slider("Backing Track Normalized Gain").progress)
    }
}
