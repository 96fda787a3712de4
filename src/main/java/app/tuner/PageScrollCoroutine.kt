/*
 * Suspends until the pager has jumped to page without animation, so it must run inside a
 * coroutine.
 */
package app.tuner

import androidx.compose.foundation.pager.PagerState
import timber.log.Timber

suspend fun pageScrollCoroutine(page: Int,
                                pagerState: PagerState) {
    Timber.d("contentPadding change scroll to page $page")
    pagerState.scrollToPage(page)
}
