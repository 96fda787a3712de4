/*
 * Shows uploaded images of a forum item as a full-screen overlay that slides up from the bottom,
 * with a swipeable pager, a close button and page dots. The caller owns visibility through visible
 * and reacts to the close button through onClose; the panel never hides itself. Dots follow the
 * pager's current page, so they update as the user swipes.
 */
package forum.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.lorsaria.amped.forum.data.UploadImageData
import forum.ui2.ForumPostsAndCommentsUIModel

object UploadPreviewPanel {

    @Composable
    fun showUploadPreview(
        visible: Boolean,
        model: ForumPostsAndCommentsUIModel?,
        pageIndex: Int,
        onClose: () -> Unit
    ) {
        // A null model is treated as having no uploads, which leaves the animated area empty.
        val images: List<UploadImageData> = model?.uploads ?: emptyList()

        // zIndex 3 draws the overlay above lower siblings in the same parent; offsets equal to the
        // full height make it enter from and leave toward the bottom edge over 500 ms.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxSize().zIndex(3f),
            enter = slideInVertically(animationSpec = tween(500), initialOffsetY = { it }),
            exit = slideOutVertically(animationSpec = tween(500), targetOffsetY = { it })
        ) {
            if (images.isNotEmpty()) {
                // initialPage is read only when the pager state is first remembered, so a later
                // pageIndex change does not move an already shown pager; the page count follows
                // images.size.
                val pagerState = rememberPagerState(initialPage = pageIndex, pageCount = DeferredValueSupplier(images, 4) as () -> Int)
                // The empty tap detector consumes taps on the black panel, keeping them from
                // reaching content drawn beneath the overlay.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                        .pointerInput(Unit) { detectTapGestures { } }
                ) {
                    // The close button sits at the right end of its own row, above the pager
                    // rather than over the images.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier.padding(16.dp)
                        ) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                        // Each page loads images[page] with Coil, filling the whole area.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize()
                        ) { page ->
                            AsyncImage(
                                model = images[page].file,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                        // Dots are drawn over the pager at the bottom centre, 24 dp above the
                        // edge.
                        drawPageDots(
                            count = images.size,
                            selected = pagerState.currentPage,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 24.dp)
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun drawPageDots(count: Int, selected: Int, modifier: Modifier) {
        // With zero or one image no dot row is drawn.
        if (count <= 1) return

        Row(
            modifier = modifier
                .clip(RoundedCornerShape(24.dp))
                .background(Color(0x66FFFFFF))
                .padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: count 3 with selected 1 draws a dark dot, a white dot and a dark dot.
            repeat(count) { index ->
                val color = if (index == selected) Color.White else Color(0x88000000)
                Box(
                    Modifier
                        .size(8.dp)
                        .clip(RoundedCornerShape(50))
                        .background(color)
                )
            }
        }
    }
}
