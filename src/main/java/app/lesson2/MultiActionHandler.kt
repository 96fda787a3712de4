/*
 * A single callback class whose kind selects one of five behaviours, each with its own target and
 * input types. Kind 0 cleans up after a failed lesson recording, kind 1 is a node-tree visitor
 * that remembers matches, kind 2 asks a playground view model to open the spectrum test, kind 3
 * stores an enabled flag, and any other kind writes a path into preferences. A cast fails at
 * invocation if target or input does not fit the kind.
 */
package app.lesson2

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.actions.ActionItem
import app.media2.MediaFileUtils
import app.mixer.MixerStateHolder
import app.playground2.PlaygroundViewModel
import app.prefs.PrefKeys
import app.prefs.PrefsEditor
import com.lorsaria.amped.core.MyApp
import kotlin.jvm.internal.Ref
import node.NodeInfo
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalAction

class MultiActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Any?{

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (target as LessonFragment).let { lessonFragment ->
            if (input as Boolean) {
                lessonFragment.binding!!.cardView.visibility = View.GONE
                lessonFragment.gameViewModel.clearRecordingResults()
                lessonFragment.videoRecorder?.let { recorder ->
                    recorder.tempUri.value?.let { uri -> MediaFileUtils.deleteUri(recorder.fragment, uri) }
                    recorder.videoLiveUri.value?.let { uri -> MediaFileUtils.deleteUri(recorder.fragment, uri) }
                    recorder.pendingMediaUri.value?.let { uri -> MediaFileUtils.deleteUri(recorder.fragment, uri) }
                }
                Toast.makeText(lessonFragment.requireContext(), "Something went wrong with the recording, please try again or contact us at app.support@vendor.example...", Toast.LENGTH_LONG).show()
            }
            Unit
        }
        // Every matched node overwrites ref.element, so after the traversal it holds the last
        // match in visit order. A matched node flagged skip also stops descent into its children,
        // while unmatched nodes always continue the traversal.
        1 -> (target as Ref.ObjectRef<NodeInfo>).let { ref ->
            val node = input as NodeInfo
            var traversalAction= TraversalAction.ContinueTraversal
            if (node.matched) {
                ref.element= node
                if (node.skip) {
                    traversalAction= TraversalAction.SkipSubtreeAndContinueTraversal
                }
            }
            traversalAction
        }
        2 -> (target as PlaygroundViewModel).let { playgroundViewModel ->
            val it = input as ActionItem
            val intent = Intent("action.spectrumtest.open").apply {
                 setPackage(MyApp.AppAccessor.getInstance().packageName)
            }
            // Posting through intentEvents leaves starting the activity to whoever observes it.
            playgroundViewModel.intentEvents.setValue(intent)
            Unit
        }
        3 -> (target as MixerStateHolder).let { mixerStateHolder ->
            val it = input as Boolean
            mixerStateHolder.enabledState.value =it
        }
        else-> (target as String).let { last ->
            val it = input as PrefsEditor
            // Here target is the path string, and input is the editor it is written into under
            // KEY_PATH.
            it[PrefKeys.KEY_PATH] = last
            Unit
        }
    }

}
