/*
 * Suspends until o0.O_2.t finishes with pagerState and it.
 */
package forum.ui

suspend fun ForumPageLaunchCoroutine(pagerState: o0.b_2, it: Int) {
    o0.O_2.t(
        pagerState,
        it
    )
}
