/*
 * Dispatches a one-argument callback by case id, casting both the argument and the stored target
 * to what that case expects: 0 shows the account page of a SettingsFragment on true, 1 clears a
 * lesson preview's pending flag on true, 2 stores a layout's size in a Compose state, 3 sets a
 * playground volume in a coroutine, and any other id forwards an Offset to a video listener.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import app.lesson2.LessonFragment
import app.playground2.PlaygroundViewModel
import app.playground2.volumeSettingCoroutine
import app.video.VideoPreparedListener
import kotlinx.coroutines.launch

/**
 * Callbacks of several screens, chosen by the case id.
 */
class SettingsCallback(target: Any, caseId: Int) : Function1<Any?, Unit> {
    private val caseId = caseId
    private val target = target

    override operator fun invoke(value: Any?): Unit {
        when (caseId) {
            0 -> {
                // A null or non-Boolean value throws here.
                if (value as Boolean) {
                    settingsFragment.binding!!.pager?.setCurrentItem(0, false)
                    settingsFragment.selectedPage = 0

                    val frame = settingsFragment.binding!!.header ?: return
                    settingsFragment.childFragmentManager.commit {
                        replace(frame.id, settingsFragment.accountFragment, null)
                    }
                }
            }
            2 -> {
                val layoutCoordinates = value as LayoutCoordinates
                sizeState.value = layoutCoordinates.size
            }
            1 -> {
                val lessonFragment = lessonFragmentTarget
                if (value as Boolean) {
                    lessonFragment.videoRecorder?.clearPendingFlag()
                }
            }
            3 -> {
                // Accepts any Number; an Int 5 becomes 5.0f.
                val volume = (value as Number).toFloat()
                playgroundViewModel.viewModelScope.launch { volumeSettingCoroutine(playgroundViewModel, volume) }
            }
            else -> {
                videoPreparedListener.onVideoPrepared(value as Offset)
            }
        }
    }

    private val settingsFragment get() = target as SettingsFragment

    /**
     * The cast is unchecked, so a state holding another type fails only where its value is later
     * read as an IntSize.
     */
    @Suppress("UNCHECKED_CAST")
    private val sizeState get() = target as MutableState<IntSize>
    private val lessonFragmentTarget get() = target as LessonFragment
    private val playgroundViewModel get() = target as PlaygroundViewModel
    private val videoPreparedListener get() = target as VideoPreparedListener
}
