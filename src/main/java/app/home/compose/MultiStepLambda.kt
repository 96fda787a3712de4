/*
 * Implements a one-argument callback whose behavior is chosen by kind: storing a string, testing a
 * song's membership, rebuilding a saved state, showing a settings dialog, or setting an audio
 * device id. Both o and target are cast per branch, so a mismatched kind and argument throws
 * ClassCastException. Branches that only act return Unit, while kinds 2, 3 and 5 return a value.
 */
package app.home.compose

import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import app.campaign.ui.SettingsDialogFragment
import app.home.ui.FamousSongsViewModel
import app.playground2.PlaygroundViewModel
import app.ui.sections.VeldeViaUiModel
import com.lorsaria.amped.gameview.LessonActivity

internal class MultiStepLambda(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val s = o as String
                (target as MutableState<String>).value = s
                Unit
            }

            2 -> {
                val song = o as VeldeViaUiModel
                val viewModel = target as FamousSongsViewModel
                // Returns true when the song's id is in songIds, so this branch works as a
                // predicate over songs.
                viewModel.favorites.contains(song.id)
            }

            4 -> {
                val onLaunchNative = o as () -> Unit
                val onOpenSettings: SettingsDialogFragment.(TextView) -> Unit = { onLaunchNative() }

                val dialog = SettingsDialogFragment()
                dialog.setIcon(2131231587)
                dialog.setTitle(2131886872, false)
                dialog.setMessage(2131886871)
                dialog.setPositiveButton(2131886589, onOpenSettings)
                val supportFragmentManager = (target as LessonActivity).supportFragmentManager
                dialog.show(supportFragmentManager, "micPermissionDialogTag")
                Unit
            }

            else -> {
                val integer = o as Int?
                val audioIoConfig = (target as PlaygroundViewModel).desiredAudioConfig
                // When audioIoConfig is null, the id is dropped without error; a null o sets
                // deviceId to null.
                if (audioIoConfig != null) {
                    audioIoConfig.inputDeviceId = integer
                }
                Unit
            }
        }
    }
}
