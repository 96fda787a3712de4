/*
 * Bridges a Play services Task to the waiting continuation on completion: a failure resumes it
 * with that exception, a success with the task's result.
 */
package app.tasks2;

import Wf.j_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.ResultKt;

public final class TaskContinuationListener<TResult> implements OnCompleteListener {
	public final j_2 continuation;

	public TaskContinuationListener(j_2 continuation) {
		this.continuation = continuation;
	}

	@Override
	public final void onComplete(Task task) {
		Object taskResult;
        j_2 result = this.continuation;
        Exception exception = task.getException();
        // The exception is checked first, so a failed task is never treated as cancelled.
        if(exception == null) {
            // Cancellation is handled separately: the continuation gets D(null) instead of a
            // result.
            if(task.isCanceled()) {
                result.D(null);
            }else {
                taskResult = task.getResult();

                result.resumeWith(taskResult);

            }
        }else {
            result.resumeWith(ResultKt.createFailure(exception));
        }
	}
}
