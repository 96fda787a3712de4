/*
 * The Play in-app review manager, built from the application on first use and shared afterwards.
 */
package com.lorsaria.amped.core

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewHelper {
    val reviewManagerLazy: Lazy<ReviewManager> = lazy { ReviewManagerFactory.create(MyApp.instance) }
}
