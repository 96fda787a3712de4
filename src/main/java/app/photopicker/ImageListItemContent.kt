/*
 * Draws one 160dp tile for an entry in the list of images being uploaded. The image comes from the
 * entry's uri or file, and a white spinner covers it while the entry's state equals
 * ForumDestination.FORUM_THREADS. When showDelete is set, a delete icon also appears. Tapping the
 * tile calls onItemClick with the position in the list, while tapping the icon calls onDelete with
 * the entry itself.
 */
package app.photopicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import forum.ui2.ImageUploadState
import coil.compose.rememberAsyncImagePainter
import com.lorsaria.amped.forum.data.ForumDestination
import com.lorsaria.amped.R

@Composable
fun ImageListItemContent(
    items: List<ImageUploadState>,
    index: Int,
    onItemClick: (index: Int) -> Unit,
    showDelete: Boolean,
    onDelete: (file: ImageUploadState) -> Unit,
) {
    // index must lie within items; a position outside the list makes this lookup throw
    // IndexOutOfBoundsException.
    val item = items[index]
    // The uri is used whenever it is non-null, and file only otherwise; either one is handed to
    // the async painter as the model to load.
    val previewImageSource = item.uri ?: item.file

    // Padding applied after size shrinks the content and the clickable area: 160dp minus 8dp on
    // each side leaves 144dp, and the image's own 5dp padding reduces it to 134dp.
    Box(
        modifier = Modifier
            .size(160.dp)
            .padding(8.dp)
            .clickable { onItemClick(index) }
    ) {
        // Crop together with aspectRatio(1f) fills the square and trims whatever overflows the
        // longer side.
        Image(
            painter = rememberAsyncImagePainter(previewImageSource),
            contentDescription = "Selected image",
            modifier = Modifier
                .padding(5.dp)
                .fillMaxSize()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )

        if (item.state == ForumDestination.ForumThreads.INSTANCE) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(30.dp),
                color = Color.White
            )
        }

        // The icon has its own clickable, so a tap on it reports the entry to onDelete rather than
        // passing the position to onItemClick.
        if (showDelete) {
            Icon(
                painter = painterResource(id = R.drawable.baseline_delete_24),
                contentDescription = "Delete",
                modifier = Modifier
                    .size(18.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .border(1.dp, Color.White, RectangleShape)
                    .clickable { onDelete(item) },
                tint = Color.White
            )
        }

    }
}
