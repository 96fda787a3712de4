/*
 * Runs one of several deferred actions on an untyped target, chosen by the action code fixed at
 * construction. The target is cast to the type that code expects, so a mismatched target and code
 * fails with a ClassCastException only when run. Its media3 (PlayerControlView) and Emarsys
 * (session lifecycle) kinds of this R8 merge are the libraries' own and are not here.
 */
package app.ui.action

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.lesson2.LessonHostFragment
import app.task.PendingTask

class ViewActionRunnable(
    private val target: Any,
    private val actionCode: Int
) : Runnable {

    override fun run() {
        when (actionCode) {
            0 -> {
                val view = target as View
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }
            2 -> (target as PendingTask).execute()
            3 -> {
                val fragment = target as LessonHostFragment
                // The fragment resumes only when it is active and not stopped; otherwise nothing
                // happens.
                if (fragment.isActive()) {
                    if (!fragment.isStopped) {
                        fragment.resume()
                    }
                }
            }
        }
    }
}
