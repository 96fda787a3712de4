/*
 * Type 0 logs the next-lesson click locally and to Crashlytics, then leaves the result screen
 * through onBackPressed. Any other type passes the target to androidx.media3.ui.c_2.a. The target
 * is declared as KeyEvent.Callback, which an Activity such as ResultActivity implements.
 */
package app.result

import android.view.KeyEvent
import android.view.View
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.result.ResultActivity

class ResultNextLessonClickListener(
    val target: KeyEvent.Callback,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (this.type != 0) {
            (this.target as androidx.media3.ui.PlayerControlView).findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)?.performClick()
        } else {
            val activity = this.target as ResultActivity
            Logger.e("OnClick Next lesson from Result screen")
            FirebaseCrashlytics.getInstance().log("OnClick Next lesson from Result screen")
            activity.onBackPressed()
        }
    }
}
