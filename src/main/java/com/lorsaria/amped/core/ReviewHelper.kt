/*
 * The Play in-app review manager, built from the application on first use and shared afterwards.
 */
package com.lorsaria.amped.core

import android.app.Activity
import app.binding.ReviewFlowListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewHelper {
    val reviewManagerLazy: Lazy<ReviewManager> = lazy { ReviewManagerFactory.create(MyApp.instance) }

    /**
     * Asks Play for the in-app review flow on the activity, then runs onDone whether or not the
     * review was shown (ReviewFlowListener calls it on both paths).
     */
    @Suppress("UNCHECKED_CAST")
    fun openLesson(activity: Activity, onDone: () -> Unit) {
        (reviewManagerLazy.value.requestReviewFlow() as Task<Any>)
            .addOnCompleteListener(ReviewFlowListener(activity, onDone))
    }
}
