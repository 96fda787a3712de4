/*
 * Logs an AppReview analytics event when the launched review flow's task completes, then returns
 * control through the finished callback. It never checks whether the task succeeded.
 */
package app.binding

import app.telemetry.AnalyticsTracker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReviewCompleteListener(private val reviewFinishedCallback: () -> Unit) : OnCompleteListener<Void> {
    override fun onComplete(review: Task<Void>) {
        // The flow has finished. The API does not indicate whether the user
        // reviewed or not, or even whether the review dialog was shown.
        // Thus, no matter the result, we continue our app flow.
        AnalyticsTracker.trackEvent("AppReview")

        reviewFinishedCallback()
    }
}
