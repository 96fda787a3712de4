package app.home.lessons

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gameview.LessonRun
import kotlinx.coroutines.runBlocking
import model.session.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The level start screen's sample-audio switch (the round selector in its lower corner), as a
 * signed-in player reaches it from the lessons menu: switched off, it stays off when the screen
 * is closed and opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w891dp-h411dp-xhdpi")
class LevelStartSampleAudioTest {

    private val run = LessonRun()

    @After
    fun tearDown() {
        run.stop()
        AppPreferences.currentUserId = ""
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The level start screen's one control with neither text nor description: the sample-audio selector, once the song's audio is ready. */
    private fun sampleAudioSwitch(picker: VeldeViaPopupFragment): SemanticsNode = run.waitFor {
        ViewDump.findRoot(picker.requireDialog().window!!.decorView)?.let { root ->
            nodes(root.semanticsOwner.rootSemanticsNode).singleOrNull {
                it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Text) &&
                    !it.config.contains(SemanticsProperties.ContentDescription)
            }
        }
    }

    /** Taps the level's song in the lessons menu; returns the level start screen it opens, once its sample-audio selector shows. */
    private fun openLevelStart(learn: LearnFragment): VeldeViaPopupFragment {
        val label = run.waitFor { ViewDump.shownText(run.menu.window.decorView, "Pentatonic Walk") }
        generateSequence(label) { it.parent as? View }.first { it.isClickable }.performClick()
        val picker = run.waitFor { learn.childFragmentManager.findFragmentByTag("level_start_selector") as VeldeViaPopupFragment? }
        sampleAudioSwitch(picker)
        run.idle(200)
        return picker
    }

    @Test
    fun sampleAudioSwitchedOffStaysOffWhenTheLevelStartOpensAgain() {
        // A signed-in player with a stored profile comes back to the app: its start takes the
        // user's id for the per-user settings.
        val user = User(id = run.backend.account("player@example.test")!!.userId, email = "player@example.test")
        runBlocking { MyApp.userSessionRepository().updateUser(user) }
        run.waitFor { run.app.syncDataStoreValue.takeIf { it.hasActiveSession() } }
        run.app.onCreate()
        // A returning player: no first-time voice-over holds the selector locked.
        MyApp.instance.coreComponent.pref.edit().putInt("${AppPreferences.currentUserId}songs_seen", 1).commit()
        val learn = run.openMenu()
        ReflectionHelpers.setField(run.menu, "mDecor", run.menu.window.decorView)
        ReflectionHelpers.callInstanceMethod<Unit>(run.menu, "makeVisible")

        val picker = openLevelStart(learn)
        assertEquals(true, picker.viewModel.playSampleAudio.value)
        sampleAudioSwitch(picker).config[SemanticsActions.OnClick].action!!.invoke()
        run.idle(200)
        assertEquals(false, picker.viewModel.playSampleAudio.value)

        // Leaves by the close icon, and opens the level start again.
        ViewDump.described(ViewDump.findRoot(picker.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, "close")!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        run.waitFor { picker.takeIf { !it.isAdded } }
        run.idle(200)
        assertEquals(false, openLevelStart(learn).viewModel.playSampleAudio.value)
    }
}
