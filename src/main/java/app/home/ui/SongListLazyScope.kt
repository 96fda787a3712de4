/*
 * Builds the song list rows for a lazy list. When invoked with a LazyListScope, it adds one item
 * per entry in songs, keyed by song id. Each row shows the cover image, title and artist on the
 * left, and a star count with a favorite toggle pinned to the right. Row clicks and the favorite
 * button only report the song id through the constructor callbacks, and isFavorite decides which
 * state the button shows.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.sections.SongItemUiModel
import coil.compose.AsyncImage

class SongListLazyScope(
    private val songs: ArrayList<SongItemUiModel>,
    private val onSongClick: (String) -> Unit,
    private val isFavorite: (SongItemUiModel) -> Boolean,
    private val onAddFavorite: (String) -> Unit,
    private val onRemoveFavorite: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys come from song.id, so ids must be unique within songs, because LazyList rejects
        // duplicate keys. Stable keys let rows keep their state when the list is reordered.
        scope.items(
            songs.size,
            key = { index -> songs[index].id }
        ) { index ->
            val song = songs[index]
            // Because padding comes before clickable, the 8dp end and 9dp bottom margins lie
            // outside the touch area, and only the inner row sends the id to onSongClick.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp, bottom = 9.dp)
                    .clickable { onSongClick(song.id) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box draws its children in order, so the star and favorite group declared
                // second is drawn over the image and text column. Its background hides any long
                // title that reaches the right edge.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Row {
                        // Coil loads imageUrl asynchronously and shows the placeholder drawable
                        // until loading finishes. FillBounds stretches the image to the 48dp
                        // square without keeping its aspect ratio.
                        AsyncImage(
                            model = song.imageUrl,
                            contentDescription = "Song image",
                            modifier = Modifier.size(48.dp),
                            placeholder = painterResource(id = 2131231182),
                            contentScale = ContentScale.FillBounds
                        )
                        Column(modifier = Modifier.padding(start = 6.dp, top = 8.dp)) {
                            // The title wraps to its own width but is kept to one line, with an
                            // ellipsis when it overflows.
                            Text(
                                text = song.fullTitle,
                                fontFamily = FontFamily(Font(2131296287)),
                                fontSize = 12.sp,
                                color = colorResource(id = 2131100574),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(bottom = 3.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The artist line has a fixed 185dp width, so long names are cut with
                            // an ellipsis at that width rather than at the row edge.
                            Text(
                                text = song.artist,
                                fontFamily = FontFamily(Font(2131296287)),
                                fontSize = 11.sp,
                                color = colorResource(id = 2131099831),
                                modifier = Modifier.width(185.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterEnd)
                            .background(colorResource(id = 2131099687)),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // StarBadge gets true only when at least one star has been earned; a count
                        // of zero passes false.
                        StarBadge(song.currentStars != 0)
                        // Shows progress as current over maximum; for example, 2 of 5 stars
                        // renders "2/5".
                        Text(
                            text = "${song.currentStars}/${song.maxStars}",
                            fontFamily = FontFamily(Font(2131296287)),
                            fontSize = 12.sp,
                            color = colorResource(id = 2131099831),
                            modifier = Modifier.padding(start = 3.dp)
                        )
                        // FavoriteButton receives both the add and the remove action, each bound
                        // to this row's id, so a tap only affects this song.
                        FavoriteButton(
                            isFavorite(song),
                            song.id,
                            { onAddFavorite(song.id) },
                            { onRemoveFavorite(song.id) }
                        )
                    }
                }
            }
        }
    }
}
