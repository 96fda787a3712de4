/*
 * Renders the song list for a completed level into a LazyListScope, with one row per
 * LevelSongUiModel keyed by levelId. Each row shows cover art, an optional dimmed play overlay, a
 * played badge, a one-line title and artist, and a star score layered on top. Taps on the row go
 * to onSongClick with the song, and taps on the overlay go to onPlayClick. The played badge also
 * reads the fragment's currentSongId when the row composes.
 */
package app.veldevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R
import logging.Logger

/**
 * Because it is a function of LazyListScope, an instance can be passed wherever lazy list content
 * is expected, and it emits every row when invoked.
 */
class SongListBuilder(
    private val items: List<LevelSongUiModel>,
    private val onSongClick: SongSelectListener,
    private val onPlayClick: SubscriptionDialogOpener,
    private val fragment: VeldeViaFragment
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each row is keyed by levelId, so scroll position and remembered state follow the song
        // when the list changes. Compose rejects duplicate keys, so every levelId in items must be
        // unique.
        scope.items(items.size, key = { items[it].id })
        { index ->
            val song = items[index]

            // This runs on every composition of the row, so an item scrolled back into view is
            // logged again.
            Logger.log(
                "show level completed song list ${song.id} ${song.imageUrl} ${song.coverArt}"
            )
            // The whole row is clickable and reports its song to onSongClick. The overlay below
            // has its own clickable, which takes taps that land on a playing cover.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp, bottom = 10.dp)
                    .clickable { onSongClick(song.id) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    Row {
                        Box(
                            modifier = Modifier
                                .size(72.dp)

                        ) {
                            // imageUrl already carries the host prefix from the view model and
                            // wins over coverArt. The placeholder shows while the image loads, and
                            // the fallback shows when both are null.
                            coil.compose.AsyncImage(
                                model = song.imageUrl ?: song.coverArt,
                                contentDescription = "Song image",
                                modifier = Modifier
                                    .size(72.dp)
                                    .padding(start = 4.dp, top = 4.dp),
                                placeholder = androidx.compose.ui.res.painterResource(
                                    id = R.drawable.default_category_img
                                ),
                                fallback = androidx.compose.ui.res.painterResource(
                                    id = R.drawable.default_category_img
                                ),
                                contentScale = ContentScale.FillBounds
                            )

                            // Dimmed overlay with a play icon on top of the cover
                            if (song.isPremium) {
                                // Because it is keyed on onPlayClick, the wrapper lambda stays the
                                // same instance across recompositions until the listener changes,
                                // so clickable is not handed a new callback each time.
                                val onOverlayClick = remember(onPlayClick) { { onPlayClick() } }
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(start = 4.dp, top = 4.dp)
                                        .background(Color.Black.copy(alpha = 0.5f))
                                        .clickable(onClick = onOverlayClick)
                                ) {
                                    Image(
                                        painter = androidx.compose.ui.res.painterResource(
                                            id = R.drawable.ic_play_overlay
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(24.dp),
                                        alignment = Alignment.Center
                                    )
                                }
                            }

                            // The badge shows for songs already completed, and also for the song
                            // whose levelId matches the value of the fragment's currentSongId.
                            if (song.isCompleted || song.id == fragment.completedSongId) {
                                Image(
                                    painter = androidx.compose.ui.res.painterResource(
                                        id = R.drawable.ic_song_played
                                    ),
                                    contentDescription = "played song",
                                    modifier = Modifier
                                        .padding(end = 16.dp, bottom = 16.dp)
                                        .align(Alignment.TopStart)
                                        .size(20.dp)
                                )
                            }
                        }

                        Column(
                            modifier = Modifier.padding(start = 6.dp, top = 8.dp)
                        ) {
                            // Title and artist are each capped at 60% of the available width and
                            // cut to one ellipsized line, so long names stay short of the star
                            // area.
                            Text(
                                text = song.songTitle,
                                modifier = Modifier
                                    .fillMaxWidth(0.6f)
                                    .padding(bottom = 3.dp),
                                color = colorResource(R.color.song_title_text),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.app_font)),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = song.artist,
                                modifier = Modifier.fillMaxWidth(0.6f),
                                color = colorResource(R.color.song_subtitle_text),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.app_font)),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }

                    // This Row comes after the art-and-text Row inside the same Box, so it is
                    // drawn on top of it, anchored to the centre of the end edge with its content
                    // packed to the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp)
                            .align(Alignment.CenterEnd)
                            .background(colorResource(R.color.stars_background)),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon gets true once any star is earned: a 0/3 song passes false,
                        // while 2/3 passes true.
                        StarIcon(song.currentStars != 0)
                        Text(
                            text = "${song.currentStars}/${song.maxStars}",
                            modifier = Modifier.padding(start = 3.dp),
                            color = colorResource(R.color.song_subtitle_text),
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.app_font))
                        )
                    }
                }
            }
        }
    }
}
