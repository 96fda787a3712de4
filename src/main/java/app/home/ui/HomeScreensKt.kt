/*
 * Builds the home screen in Compose. homeContent reads the view model's section list and picks a
 * renderer for each section format, while a black loading screen covers everything until that list
 * has entries. Each renderer gets its section through a lambda, draws the shared itemCard header,
 * then lays out a capped number of items in a horizontal row or grid. Click callbacks are passed
 * down unchanged, so a details link, a song card or the add-songs hint all report back through the
 * onSongClick or onSongClicked given to homeContent.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.loading.LoadingIndicator
import app.ui.sections.BundleSection2
import app.ui.sections.BundleUiModel
import app.ui.sections.GuideSectionUIModel
import app.ui.sections.HeaderUIModel
import app.ui.sections.ListSectionUIModel
import app.ui.sections.SongSectionUIModel
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import com.lorsaria.amped.home.SongDetailClickReference
import java.util.Locale

/**
 * Uses the message string itself as the image model, with the favourites icon drawn as the
 * placeholder while it loads; FillBounds stretches the result to its bounds without keeping the
 * aspect ratio.
 */
@Composable
fun showEmptyMessage(message: String) {
    val emptyStateText = stringResource(R.string.empty_favorites)
    AsyncImage(
        model = message,
        contentDescription = emptyStateText,
        placeholder = painterResource(id = R.drawable.ic_nav_favorites),
        fallback = painterResource(id = R.drawable.ic_nav_favorites),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Shows at most 16 of the section's items in two fixed rows, so up to eight columns scroll
 * sideways; when the section's items list is null, nothing is drawn, not even the header.
 */
@Composable
fun playlistRow(getSection: () -> BundleSection2, onSongClick: SongDetailClickReference) {
    val section = getSection()
    val topItems = section.data?.take(16)
    topItems?.filter { it.data.isNotEmpty() }?.let { visibleItems ->
        itemCard(section, onSongClick)
        // The fixed 155dp height is needed because the grid sits inside homeContent's vertical
        // scroll, where its height would otherwise be unbounded.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .height(155.dp)
                .padding(start = 10.dp, top = 6.dp, end = 4.dp),
            state = rememberLazyGridState(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(visibleItems) { item ->
                BundleItemCard(item, onSongClick)
            }
        }
    }
}

/**
 * The single AddSongsCard and the text under it both call onAddSongs, so a tap on either one
 * triggers the same action.
 */
@Composable
fun addSongsHint(onAddSongs: () -> Unit) {
    LazyRow(
        modifier = Modifier.padding(start = 10.dp, top = 16.dp),
        state = rememberLazyListState()
    ) {
        item {
            AddSongsCard(onClick = onAddSongs)
        }
    }
    Text(
        text = "Tap to add songs",
        color = colorResource(R.color.pumpkin_orange),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.font_hint)),
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            .clickable { onAddSongs() }
    )
}

@Composable
fun horizontalList(getSection: () -> ListSectionUIModel, onSongClick: SongDetailClickReference) {
    val section = getSection()
    itemCard(section, onSongClick)
    val config = LocalConfiguration.current
    // Half the screen width in dp, e.g. 180f on a 360dp screen, passed to every ListItemCard.
    var minimumWidth: Float = config.screenWidthDp.div(2f)
    // At most 18 items in three rows gives up to six columns; with a null items list the header is
    // still drawn above an empty grid.
    val allItems = section.data?.take(18)

    LazyHorizontalGrid(
        rows = GridCells.Fixed(3),
        modifier = Modifier
            .height(155.dp)
            .padding(start = 16.dp),
        state = rememberLazyGridState(),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        CourseGridContent(allItems, minimumWidth, onSongClick)(this)
    }
}

@Composable
fun emptyPlaceholder() {
    Icon(
        painter = painterResource(id = R.drawable.ic_empty_placeholder),
        contentDescription = stringResource(R.string.show_no_upcoming),
        modifier = Modifier.padding(8.dp),
        tint = Color.White
    )
}

/**
 * Unlike the other renderers, this one remembers the section and its first ten items. They are
 * read once per call site, so later changes to the section's contents do not show here.
 */
@Composable
fun listSection(getSection: () -> BundleSection2, onSongClick: SongDetailClickReference) {
    val section = remember { getSection() }
    val topItems = remember { section.data?.take(10) }
    // Only items with at least one song reach the row; items whose songs list is empty are dropped
    // before layout.
    topItems?.filter { it.data.isNotEmpty() }?.let { visibleItems ->
        itemCard(section, onSongClick)
        LazyRow(
            modifier = Modifier.padding(start = 8.dp, top = 16.dp)
        ) {
            items(visibleItems) { item ->
                BundleItemCard(item, onSongClick)
            }
        }
    }
}

/***
 * Displays the section header followed by a row of its first songs,
 * or an add-songs hint for the empty favourites section
 */
@Composable
fun songSection(
    getSection: () -> SongSectionUIModel,
    onSongClick: SongDetailClickReference,
    onSongClicked: (String) -> Unit
) {
    val section = getSection()
    val songs = section.data
    // Only the comingSoon section passes false to each SongCard; every other section id passes
    // true.
    val success = if (section.id != "comingSoon") true else false

    // The empty favourites section gets a header without the details link and an add-songs hint. A
    // tap on the hint calls onSongClick with the section id and the two uppercased strings.
    if (section.id == "emptyFavoriteSongs") {
        itemCard(section, onSongClick, false)
        val emptyTitle = stringResource(R.string.empty_favorites).uppercase()
        val addSongsTitle = stringResource(R.string.add_songs).uppercase()
        addSongsHint { onSongClick(section.id, emptyTitle, addSongsTitle) }
    } else {
        // At most 20 songs, shown in a row that is 210dp tall.
        val topSongs = songs.take(20)
        itemCard(section, onSongClick)
        LazyRow(
            modifier = Modifier
                .height(210.dp)
                .padding(start = 16.dp, top = 16.dp)
        ) {
            items(topSongs) { song ->
                SongCard(song, success, onSongClicked)
            }
        }
    }
}

@Composable
fun featuredRow(getSections: () -> List<HeaderUIModel>, onSongClick: SongDetailClickReference) {
    val featuredSections = getSections()
    val config = LocalConfiguration.current
    // Screen width divided by 2.2, e.g. about 163.6 on a 360dp screen, passed to each
    // FeaturedCard.
    val minimumWidth = config.screenWidthDp.div(2.2f)

    // Two rows in a fixed 116dp height, for the same unbounded-height reason as the other grids
    // inside the vertical scroll.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = Modifier
            .height(116.dp)
            .padding(start = 16.dp),
        state = rememberLazyGridState(),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        GridBuilderAction(featuredSections, minimumWidth, onSongClick)(this)
    }

}

@Composable
fun homeContent(
    viewModel: HomeViewModel,
    paddingValues: PaddingValues,
    onSongClicked: (String) -> Unit,
    onSongClick: SongDetailClickReference
) {
    // The holder object is kept across recompositions, while its current value is read afresh each
    // time below.
    val sections = remember{ viewModel.sections }

    // A null or empty sections list shows the loading screen, so an empty result looks the same as
    // one that is still loading.
    if(!sections.value?.sections.isNullOrEmpty()) {
        // The background comes before the padding, so the home colour also fills the area covered
        // by paddingValues.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.home_background))
                .padding(paddingValues)
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxWidth()) {

                    // Each branch casts to the type its format implies, inside a lambda, so a
                    // mismatched section fails with ClassCastException only when the renderer
                    // calls getSection. Formats not listed here draw nothing.
                    sections.value?.sections?.forEachIndexed { _, section ->

                        when(section.format) {
                            "song" -> {
                                // Song sections are drawn only when their items list is non-null
                                // and non-empty; otherwise not even their header appears.
                                section.data?.let { songs ->
                                    if (songs.isNotEmpty()) {
                                        songSection(
                                            { section as SongSectionUIModel },
                                            onSongClick,
                                            { songId ->
                                                viewModel.onSongClicked(songId)
                                                // The view model is told about the click first, so
                                                // it has seen it before the outer callback runs.
                                                onSongClicked(songId)
                                            }
                                        )
                                    }
                                }
                            }
                            "list" -> horizontalList(SupplierLambda(section as ListSectionUIModel, 0) as () -> ListSectionUIModel, onSongClick)
                            "bundle" -> listSection({section as BundleSection2}, onSongClick)
                            "playlist" -> playlistRow({section as BundleSection2}, onSongClick)
                            "header" -> featuredRow({section.data as List<HeaderUIModel>}, onSongClick)
                            else -> {
                            }
                        }

                    }
                }
            }
        }
    }else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // The indicator is centred on the full-screen black box, which stays until sections
            // arrive.
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}
