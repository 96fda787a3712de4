/*
 * The lesson's in-app review page. Its button (FragmentClickListener2, type 2) has the view model
 * ask Play for a review ticket.
 */
package app.lesson2

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.google.android.play.core.review.ReviewInfo
import com.lorsaria.amped.core.ReviewHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class ReviewFragment : Fragment() {
    val viewModel: Lazy<ReviewViewModel> = viewModels()
}

class ReviewViewModel : ViewModel() {
    /** The ticket loadReview got from Play; null until then, or when Play refused. */
    val reviewInfo = MutableStateFlow<ReviewInfo?>(null)

    suspend fun loadReview() {
        val request = ReviewHelper.reviewManagerLazy.value.requestReviewFlow()
        reviewInfo.value = suspendCancellableCoroutine { continuation ->
            request.addOnCompleteListener { continuation.resume(if (it.isSuccessful) it.result else null) }
        }
    }
}
