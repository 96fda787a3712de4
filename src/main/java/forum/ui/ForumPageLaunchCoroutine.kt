/*
 * Suspends until o0.O_2.t finishes with pagerState and it.
 */
package forum.ui

import androidx.compose.foundation.pager.PagerState

suspend fun ForumPageLaunchCoroutine(pagerState: PagerState, it: Int) {
    pagerState.animateScrollToPage(
        it
    )
}
