/*
 * Performs one of several actions on an untyped target, chosen by the integer kind. Most kinds run
 * a side effect and return Unit. Kind 2 returns a new fragment. The
 * target must match the type the kind expects; otherwise the cast throws ClassCastException before
 * anything runs.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.tuner.NavigateToTunerAction
import app.lesson2.LessonFragment2
import android.os.CancellationSignal
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.home.HomeActivityCloseAction
import qualatec.VideosListLoader
import qualatec.VideosListViewModel
import app.gridscreen.GuidesViewModel
import android.os.Bundle
import kotlinx.coroutines.launch

class ClickActionRunner(
    private val target: Any,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val args = target
        when (kind) {
            0 -> {
                (args as Function0<Unit>).invoke()
                return Unit
            }
            1 -> {
                (args as MutableState<Unit>).value = Unit
                return Unit
            }
            2 -> {
                // The !! throws NullPointerException when the activity has no lesson data, so no
                // fragment is created.
                val data = (args as LessonActivity).lessonData!!
                val fragment = LessonFragment2()
                // The lesson data is passed under the "lesson_data" key, where the fragment reads
                // it from its arguments.
                fragment.setArguments(Bundle().apply { putParcelable("lesson_data", data) })
                return fragment
            }
            3 -> {
                (args as NavigateToTunerAction).invoke()
                return Unit
            }
            4 -> {
                (args as CancellationSignal.OnCancelListener).onCancel()
                return Unit
            }
            5 -> {
                val viewModel = args as VideosListViewModel
                // The loader runs on viewModelScope, so it is cancelled when the ViewModel is
                // cleared.
                viewModel.viewModelScope.launch(block = VideosListLoader(viewModel, null))
                return Unit
            }
            6 -> {
                (args as HomeActivityCloseAction).invoke()
                return Unit
            }
            else -> {
                (args as GuidesViewModel).onSearchTextChanged("", args.difficultyLevel.value)
                return Unit
            }
        }
    }
}
