/*
 * Type 0 restarts the current lesson from the result activity: it logs the lesson id locally and
 * to Crashlytics, then asks ReviewHelper to open the lesson with a RedoLessonCallback. Any other
 * type shows the notation guide dialog from a PreScreenFragment.
 */
package app.result

import android.view.View
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.lesson2.PreScreenAltFactory
import app.lesson2.PreScreenFragment
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.ReviewHelper
import com.lorsaria.amped.result.ResultActivity

class ResultRedoClickListener(val target: Any, val type: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        if (type != 0) {
            val fragment = target as PreScreenFragment
            // The !! makes the click throw NullPointerException when no fragment manager is
            // available.
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager!!
            FragmentNavigator.addFragmentIfAbsent(
                supportFragmentManager,
                DialogType.NOTATION_GUIDE,
                null,
                PreScreenAltFactory
            )
        } else {
            val activity = target as ResultActivity
            // For lesson id 12 the message reads "OnClick Redo lesson 12 from Result screen".
            val message = "OnClick Redo lesson " + activity.screenData.lessonActivityData.lessonData.id + " from Result screen"
            Logger.e(message)
            FirebaseCrashlytics.getInstance().log(message)
            ReviewHelper.openLesson(
                activity,
                ResultActivity.RedoLessonCallback(activity)
            )
        }
    }
}
