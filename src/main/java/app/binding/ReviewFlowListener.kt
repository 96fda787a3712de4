/*
 * Handles the result of an in-app review request. On success it casts the result to ReviewInfo and
 * launches the review flow on the held activity through the shared ReviewManager. It then hands
 * the callback to ReviewCompleteListener. On failure it logs the review error code, records the
 * exception with Crashlytics and calls the callback directly, so both paths lead to the callback.
 */
package app.binding

import android.app.Activity
import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.ReviewHelper

class ReviewFlowListener(private val activity: Activity, private val reviewFinishedCallback: () -> Unit) :
    OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            Logger.debug("launchReviewFlow request to google - no guarantee it's launched")
            // We got the ReviewInfo object
            val reviewInfo = task.result as ReviewInfo
            // Delegated local: ReviewHelper's lazy builds the manager on first read, and later
            // reads reuse that same manager.
            val reviewManager: ReviewManager by ReviewHelper.reviewManagerLazy
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(ReviewCompleteListener(reviewFinishedCallback))
        } else {
            // Requires the failure to be a ReviewException, because both casts on this path assume
            // that type.
            val errorCode = (task.exception as ReviewException).errorCode
            val logger = Logger
            logger.error("in-app error $errorCode")
            // There was some problem, log or handle the error code.
            val exception = task.exception as ReviewException
            logger.error("setHandleCrashToCrashlytics: $exception")
            FirebaseCrashlytics.getInstance().recordException(exception)
            reviewFinishedCallback()
        }
    }
}
