/*
 * Scrolls a comment list once to an anchor comment and then records that anchor as frozen. If the
 * anchor is already the visible one, it animates to the top. Otherwise it waits for the anchor to
 * load, waits until the list is past it, and snaps back. saveSection is the one-shot flag and is
 * set last.
 */
package forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.first

suspend fun CommentsScrollEffect(
    scrollTowardAnchor: String?,
    isVisible: String?,
    isScrollInProgress : LazyListState,
    availableComments: List<FlatItem>,
    saveSection: MutableState<Boolean>,
    scrollAgainstAnchor: MutableState<String?>,
) {
    // A null anchor means there is nothing to do.
    val anchor = scrollTowardAnchor ?: return
    if (saveSection.value){ // scrolling has been done once then return
        return
    }

    if (anchor == isVisible) {
        // Anchor matches: scroll to the top, then freeze.
        isScrollInProgress.animateScrollToItem(0)
        scrollAgainstAnchor.value = anchor
        saveSection.value = true
        return
    }

    // The anchor comment might not be loaded yet.
    // Wait until it exists in the list before attempting to scroll to it.
    val anchorIndex = availableComments.indexOfFirst { it.id == anchor }
    if (anchorIndex == -1) return // not in list yet → keep waiting
    // ALL Comments, Header variant Selector → ListItem Header, ListItem(Comments), Header variant Selector→ ListItem Header, giving an offset of 3
    val clampIndex = anchorIndex + 3 // Items that won't get counted in layout

    // Wait until the anchor item has scrolled off the top.
    snapshotFlow {
        // Suspends until the first visible item is past the anchor. With anchorIndex 5, clampIndex
        // is 8, and this waits for index 9 or more. If that never happens, the call stays
        // suspended.
        isScrollInProgress.firstVisibleItemIndex >= clampIndex + 1
    }.first { it }

    // Bring the anchor item back to the top of the list.
    isScrollInProgress.scrollToItem(clampIndex, -8)
    // Let the new position be drawn before freezing.
    awaitFrame()

    // Freeze at the anchor.
    scrollAgainstAnchor.value = anchor
    saveSection.value = true
}
