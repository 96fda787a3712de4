/*
 * When run, launches SlideTextOutCoroutine for the text view in the fragment's view lifecycle
 * scope, so the coroutine is cancelled with the view. The job is recorded in sectionJobs, and the
 * shared jobRef is passed through to the coroutine.
 */
package app.lesson2

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DelayedJobRunnable(
    private val owner: LessonFragment,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val textView: TextView
) : Runnable {
    override fun run() {
        // viewLifecycleOwner throws if this runs while the fragment has no view.
        owner.sectionJobs.add(owner.viewLifecycleOwner.lifecycleScope.launch(block = SlideTextOutCoroutine(jobRef, textView)))
    }
}
