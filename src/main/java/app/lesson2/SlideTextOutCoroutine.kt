/*
 * Slides a section text out to the left over 300 ms and then hides it. The job it runs as is
 * kept in jobRef, so a newer text can cancel it.
 */
package app.lesson2

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SlideTextOutCoroutine(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val textView: TextView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        jobRef.element = scope.coroutineContext[Job]
        textView.animate().translationX(-textView.width.toFloat()).setDuration(300L).start()
        delay(300L)
        textView.visibility = View.GONE
    }
}
