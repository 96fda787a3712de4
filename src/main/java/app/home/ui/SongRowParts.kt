/*
 * The small pieces of a song row (SongListLazyScope) and of the song search (showSongList): the
 * star in front of the score, the favourite button with its heart, and what the search shows in
 * place of an empty result list; the bundle tile of the bundle grid (showBundles) and the song list
 * of a bundle (ChapterScreen).
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.ui.sections.BundleUiModel
import app.ui.sections.SongItemUiModel
import app.ui.sections.VeldeViaUiModel
import coil.compose.AsyncImage
import app.veldevia.StarIcon
import com.lorsaria.amped.R

/** Drawn in full once the song has a star, faded while it has none. */
@Composable
fun StarBadge(earned: Boolean) = StarIcon(earned)

/**
 * The favourite toggle of one song: checked adds the song to the favourites, unchecked removes it.
 * The toggle's checked state is the isFavorite it is given, so the button hands it the song's state
 * as a tap left it (the favourites list it reads is not watched), until the row brings a new one.
 */
@Composable
fun FavoriteButton(isFavorite: Boolean, id: String, onAddFavorite: () -> Unit, onRemoveFavorite: () -> Unit) {
    val favorite = remember(id, isFavorite) { mutableStateOf(isFavorite) }
    showFavoriteToggle(favorite.value, id, LibraryHandler(onAddFavorite, onRemoveFavorite)) { favorite.value = !favorite.value }
}

/** A filled heart for a favourite, an outlined one otherwise. */
@Composable
fun ToggleFavoriteIcon(isFavorite: Boolean) {
    Image(
        painter = painterResource(if (isFavorite) R.drawable.favorite_on else R.drawable.favorite_off),
        contentDescription = if (isFavorite) "remove from favorites" else "add to favorites"
    )
}

/** An empty search text shows the welcome headers; a text that matched no song, the no-results ones. */
@Composable
fun TextFieldWithPlaceholder(text: String) {
    if (text.isEmpty()) showWelcomeText() else showWelcomeTextAlt()
}

/** One bundle of the bundle grid: a square tile of the given width showing BundleTitleContent; a tap opens its songs. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ItemLayout(bundle: BundleUiModel, width: Dp, onBundleClick: (String, String, String) -> Unit) {
    Card(onClick = ItemClickAction(onBundleClick, bundle), modifier = Modifier.width(width).height(width), shape = RoundedCornerShape(0)) { BundleTitleContent(bundle)() }
}

/** A bundle's image, cropped to fill the tile. */
@Composable
fun BundleImage(imageUrl: String?) {
    AsyncImage(model = imageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
}

/**
 * The song list of a bundle (ChapterScreen): onSelect supplies the bundle's songs, which showSongs
 * lists; a tapped row's id goes to onClick, the hearts to onAddFavorite and onFavorite (remove).
 */
@Composable
fun PlaylistSection(listState: LazyListState, onSelect: () -> List<VeldeViaUiModel>, onClick: (String) -> Unit, onFilter: (SongItemUiModel) -> Boolean, onAddFavorite: (String) -> Unit, onFavorite: (String) -> Unit) =
    showSongs(listState, { onSelect().toSongRows() }, onClick, onFilter, onAddFavorite, onFavorite)
