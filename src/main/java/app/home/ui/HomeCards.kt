/*
 * The cards the Songs tab's section renderers (HomeScreensKt) lay out: a song card, a bundle card
 * and the add-songs tile. Song cards report the song id; a bundle card opens its detail list with
 * id, detail title and detail subtitle.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.sections.BundleUiModel
import app.ui.sections.VeldeViaUiModel
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import com.lorsaria.amped.home.SongDetailClickReference

/** One song: cover, title and artist; a tap reports the song id (SongScreenCallbacks' click form) when the card is enabled. */
@Composable
fun SongCard(song: VeldeViaUiModel, enabled: Boolean, onSongClicked: (String) -> Unit) {
    Column(
        modifier = Modifier
            .width(130.dp)
            .padding(end = 8.dp)
            .clickable(enabled = enabled, onClick = SongScreenCallbacks(1, onSongClicked, song) as () -> Unit)
    ) {
        AsyncImage(
            model = song.image,
            contentDescription = song.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(130.dp).background(colorResource(R.color.home_card_background))
        )
        Text(song.title, color = Color.White, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(song.artist, color = colorResource(R.color.pumpkin_orange), fontSize = 12.sp, maxLines = 1)
    }
}

/** A bundle: its image with its name under it; a tap opens the bundle's song list with its detail title and subtitle uppercased (SongScreenCallbacks kind 0). */
@Composable
fun BundleItemCard(item: BundleUiModel, onSongClick: SongDetailClickReference) {
    Column(
        modifier = Modifier
            .width(150.dp)
            .padding(end = 6.dp)
            .clickable(onClick = SongScreenCallbacks(0, onSongClick, item) as () -> Unit)
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.width(150.dp).height(48.dp).background(colorResource(R.color.home_card_background))
        )
        Text(item.name, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The add-songs tile of the empty favourites section: a heart on a square. */
@Composable
fun AddSongsCard(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(104.dp)
            .background(colorResource(R.color.home_card_background))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(painterResource(R.drawable.ic_nav_favorites), null, tint = colorResource(R.color.pumpkin_orange))
    }
}
