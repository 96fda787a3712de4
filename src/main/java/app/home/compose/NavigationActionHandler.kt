/*
 * Performs one of seven no-argument actions on a single target, chosen by kind, and returns
 * whatever that action yields, such as a fragment, a list, an Int or Unit.
 */
package app.home.compose

import android.os.Bundle
import app.forum.viewmodel.ForumViewModel
import app.lesson2.ViewTabFragment
import viewmodels.ScoreViewModel
import com.lorsaria.amped.gameview.LessonActivity
import app.ui.sections.GuideSectionUIModel
import com.lorsaria.amped.home.ui_models.HeaderUIModel
import androidx.compose.runtime.MutableState

class NavigationActionHandler(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Builds the kind 2 variant, which only runs the given action; kind 4 behaves the same way.
     */
    constructor(action: () -> Unit) : this(kind = 2, target = action)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as MutableState<Boolean>).value = false
        }
        1 -> {
            // The generic cast is unchecked, so wrong element types only fail later, when elements
            // are read.
            val section = target as GuideSectionUIModel<*>
            section.data as List<HeaderUIModel>
        }
        2 -> {
            (target as () -> Unit)()
        }
        3 -> {
            (target as ForumViewModel).resetComments()
        }
        4 -> {
            (target as () -> Unit)()
        }
        // Creates a new ViewTabFragment whose arguments carry the activity's lesson data under the
        // lesson_activity_data key.
        5 -> {
            val activity = target as LessonActivity
            val data = activity.lessonData
            ViewTabFragment().apply {
                arguments = Bundle().apply { putParcelable("lesson_activity_data", data) }
            }
        }
        else -> {
            // Returns the sum of the two counts; for example, 12 notes and 3 chords give 15.
            val songScore = target as ScoreViewModel
            songScore.noteCount + songScore.chordCount
        }
    }
}
