/*
 * Runs one of five actions chosen by the function code, casting receiver to the type that code
 * expects. A receiver of any other type throws ClassCastException.
 */
package app.introduction.quicktour

import com.lorsaria.amped.gameview.LessonActivity
import app.conduct.LoadBlockedUsersAction
import app.lesson2.PrescreenFragment2
import app.tuner.NavigateToTunerAction
import app.home.lessons.LevelStartViewModel
import android.os.Bundle

class ActionLambda(
    val receiver: Any,
    val function: Int
) : () -> Any {
    /**
     * Code 0 returns false, code 2 returns a new PrescreenFragment2, and the rest return Unit. Any
     * code outside 0 to 3, negatives included, takes the else branch.
     */
    override fun invoke(): Any = when(function) {
        0 -> {
            (receiver as OverviewNextAction).invoke()
            false
        }
        1 -> {
            (receiver as LoadBlockedUsersAction).invoke()
            Unit
        }
        2 -> {
            val activityData = (receiver as LessonActivity).getLessonData()
            // The fragment gets the lesson data in its arguments bundle under
            // "lesson_activity_data".
            PrescreenFragment2().apply {
                arguments = Bundle().apply {
                    putParcelable("lesson_activity_data", activityData)
                }
            }
        }
        3 -> {
            (receiver as NavigateToTunerAction).invoke()
            Unit
        }
        else -> {
            (receiver as LevelStartViewModel).isRefreshing.value = false
            Unit
        }
    }
}
