/*
 * Each kind reads first and second as different types, so the caller must pair them correctly. A
 * mismatch surfaces as ClassCastException only when invoked. The result type also depends on kind:
 * Unit, a map of heights, or a Boolean.
 */
package app.conduct

import androidx.compose.runtime.MutableState
import androidx.viewbinding.ViewBinding
import app.lesson.chord.ChordBindings
import app.tuner2.TunerViewModel
import app.ui.binding.PlayerControlsBinding3
import app.ui.binding.ScreenBinding
import com.lorsaria.amped.forum.data.UserForumProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lesson2.LessonProgressStore
import app.lesson2.SaveProgressAction
import app.lesson2.shouldSave

// Several small callbacks share this class; kind selects the one that runs.
class SettingsActionLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val profileId = (second as UserForumProfile).profileId
                val viewModel = first as CommunitySettingsViewModel
                val selectedUserIds = viewModel.selectedUserIds
                // Toggles the selection. remove returns false when the id is absent, so it is
                // added instead. With ["a"] selected, toggling "a" gives [], and toggling "b"
                // gives ["a", "b"].
                if (!selectedUserIds.remove(profileId)) {
                    selectedUserIds.add(profileId)
                }
                return Unit
            }

            1 -> {
                val ordinal = (first as ChordBindings).ordinal
                val binding = second as ViewBinding?
                return when (ordinal) {
                    // SCREEN (0) is the tab preview's PlayerControlsBinding3, PLAYER (1) the lesson's
                    // ScreenBinding, as NotationRenderer reads them.
                    0 -> {
                        (binding as PlayerControlsBinding3).run {
                            mapOf(
                                0 to imageFive.height,
                                1 to imageOne.height,
                                2 to imageFour.height,
                                3 to imageSeven.height,
                                4 to imageTwo.height,
                                5 to imageSix.height
                            )
                        }
                    }

                    1 -> {
                        (binding as ScreenBinding).run {
                            mapOf(
                                0 to captionIcon.height,
                                1 to iconOne.height,
                                2 to badgeOne.height,
                                3 to actionIconTwo.height,
                                4 to iconTwo.height,
                                5 to actionIconOne.height
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                // A null enabled state is passed to the callback as false.
                val enabled = (second as TunerViewModel).isToggled.value ?: false
                @Suppress("UNCHECKED_CAST")
                (first as (Boolean) -> Unit).invoke(enabled)
                return Unit
            }

            3 -> {
                val scope = second as CoroutineScope
                val store = first as LessonProgressStore
                // Returns true only when the job was launched. If the store is not loaded, nothing
                // starts and false is returned.
                return if (store.shouldSave()) {
                    scope.launch(block = SaveProgressAction(store, null))
                    true
                } else {
                    false
                }
            }

            else -> {
                // This branch handles every kind above 3. The flag is cleared before the Action
                // runs, so the action already sees it as false.
                @Suppress("UNCHECKED_CAST")
                (first as MutableState<Boolean>).value = false
                @Suppress("UNCHECKED_CAST")
                (second as () -> Unit).invoke()
                return Unit
            }
        }
    }
}
