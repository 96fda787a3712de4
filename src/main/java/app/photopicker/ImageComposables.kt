/*
 * Shows a list of ImageUploadState items as a horizontally scrolling row inside a rounded dark
 * panel that fades in and out depending on whether the list is empty. ImagePreviewPanel wraps
 * ImageLazyRow with delete buttons turned on, and ImageLazyRow builds one ImageListItemContent per
 * image, reporting taps by index and deletes by the item itself.
 */
package app.photopicker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import forum.ui2.ImageUploadState

@Composable
fun ImagePreviewPanel(
    images: List<ImageUploadState>,
    onClickImage: (Int) -> Unit,
    onDeleteClick: (ImageUploadState) -> Unit
) {
    // Both fades take 150 ms, so when the last image is removed the panel fades out instead of
    // vanishing at once.
    AnimatedVisibility(
        visible = images.isNotEmpty(),
        enter = fadeIn(tween(150)),
        exit = fadeOut(tween(150)),
    ) {
        Spacer(Modifier.height(12.dp))
        Surface(
            modifier = Modifier.fillMaxWidth(1f).height(160.dp),
            shape = RoundedCornerShape(12.dp),
            color = Color(0xFF1E1E1E),
            tonalElevation = 2.dp
        ) {
            ImageLazyRow(
                images = images,
                showDelete = true,
                onClickImage = onClickImage,
                onDeleteClick = onDeleteClick
            )
        }
    }
}

/**
 * Delete is off by default and its callback does nothing, so callers that only need taps can omit
 * both.
 */
@Composable
fun ImageLazyRow(
    images: List<ImageUploadState>,
    showDelete: Boolean = false,
    onClickImage: (Int) -> Unit,
    onDeleteClick: (ImageUploadState) -> Unit = {}
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(1f).padding(0.dp, 4.dp),
    ) {
        // Items are identified by position only; a tap reports the index, while delete passes the
        // image object captured for that slot.
        items(images.size) { index ->
            val image = images[index]
            ImageListItemContent(
                items = images,
                index = index,
                onItemClick = onClickImage,
                showDelete = showDelete,
                onDelete = onDeleteClick
            )
        }
    }
}
