/*
 * A row of communities, each its image (its url through resolveUrl) over its title, which the
 * first commit names but does not hold; a tap on one hands it to onImageClick.
 */
package forum.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lorsaria.amped.forum.data.Community

/**
 * Composes one lazily laid-out entry per community, in list order; an empty list gives an empty
 * row.
 */
@Composable
fun ImageRowBar(items: List<Community>, resolveUrl: (String) -> String, onImageClick: (Community) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each entry is keyed by community id, so its state stays with its community when the list
        // changes; LazyRow needs these keys to be unique.
        items(items.size, key = { items[it].id }) { index ->
            val community = items[index]
            // The whole 72 dp column is the tap target, so a tap on either the image or the title
            // reports the same community.
            Column(
                Modifier.width(72.dp).clickable { onImageClick(community) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null imageUrl skips resolveUrl and passes a null model, leaving the 56 dp
                // circle without an image.
                AsyncImage(
                    model = community.imageUrl?.let(resolveUrl),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp).clip(CircleShape),
                )
                // A null title shows as empty text, and a long title is cut to one line with an
                // ellipsis.
                Text(community.title ?: "", color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
