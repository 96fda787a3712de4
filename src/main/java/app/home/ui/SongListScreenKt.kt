/*
 * Builds the home song-list screen in Compose: two fixed welcome headers, plus a screen that
 * connects a search bar and a song list to FamousSongsViewModel. The screen collects the view
 * model's search state as Compose state, so each new SearchModelState recomposes the bar and the
 * content below it. Search-bar edits and clears go back into the view model, as do song toggles,
 * selections and refreshes from the list, and the view model then emits the updated state. A
 * refresh of the song list is requested once, when the screen first enters composition.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.rememberLazyListState
import app.ui.sections.SongItemUiModel
import com.lorsaria.amped.models.VeldeVia
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.search.SearchModelState
import com.lorsaria.amped.R
import searchbar.SearchBar

/**
 * Shows the welcome title at 32sp over a 14sp subtitle, both indented 30dp from the start and each
 * in its own bundled font.
 */
@Composable
fun showWelcomeText() {
    val dev_name_txt = stringResource(R.string.welcome_title_txt)
    val dev_name_font = FontFamily(Font(R.font.varela_round_reg))
    val dev_desc_txt = stringResource(R.string.welcome_subtitle_txt)
    val dev_desc_font = FontFamily(Font(R.font.ubuntu_reg))
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = dev_name_txt,
            modifier = Modifier.padding(start = 30.dp, top = 24.dp, bottom = 10.dp),
            color = colorResource(id = R.color.light),
            fontSize = 32.sp,
            fontFamily = dev_name_font
        )
        Text(
            text = dev_desc_txt,
            modifier = Modifier.padding(start = 30.dp, bottom = 10.dp),
            color = colorResource(id = R.color.light),
            fontSize = 14.sp,
            fontFamily = dev_desc_font
        )
    }
}

/**
 * Uses the same two-line layout as showWelcomeText, but with the accompanist intro strings and a
 * 28dp start indent instead of 30dp.
 */
@Composable
fun showWelcomeTextAlt() {
    val dev_name_txt = stringResource(R.string.accompanist_intro_txt)
    val dev_name_font = FontFamily(Font(R.font.varela_round_reg))
    val dev_desc_txt = stringResource(R.string.accompanist_sub_intro_txt)
    val dev_desc_font = FontFamily(Font(R.font.ubuntu_reg))
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = dev_name_txt,
            modifier = Modifier.padding(start = 28.dp, top = 24.dp, bottom = 10.dp),
            color = colorResource(id = R.color.light),
            fontSize = 32.sp,
            fontFamily = dev_name_font
        )
        Text(
            text = dev_desc_txt,
            modifier = Modifier.padding(start = 28.dp, bottom = 10.dp),
            color = colorResource(id = R.color.light),
            fontSize = 14.sp,
            fontFamily = dev_desc_font
        )
    }
}

@Composable
fun showSongList(
    paddingValues: PaddingValues,
    onAddSong: () -> Unit,
    onSongSelected: (VeldeVia) -> Unit,
    viewModel: FamousSongsViewModel
) {

    // Until the flow first emits, the default SearchModelState() is the state that gets rendered.
    val searchModelState: SearchModelState<SongItemUiModel> by viewModel.searchSongsState.collectAsState(initial = SearchModelState())
    // The same list state goes to both the search bar and the song list, so scrolling the list
    // hides the software keyboard.
    val listState = rememberLazyListState()

    // Because the key is Unit, the refresh runs once per entry into composition and not on each
    // recomposition; leaving composition and coming back starts it again.
    LaunchedEffect(Unit) {
        viewModel.filterSongs(viewModel.searchText.value)
    }

    /** Full Layout Section starts here **/
    val tempModifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.body_background))
        .padding(paddingValues)

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = tempModifier
    ) {

        // Text changes and the clear button go straight to the view model, while the label beside
        // the field is left to the caller through onAddSong.
        SearchBar(
            query = searchModelState.searchText,
            lazyState = listState,
            onQueryChange = viewModel::filterSongs,
            onSearch = { viewModel.filterSongs("") },
            onClear = onAddSong
        )

        if (searchModelState.items.isNotEmpty()) {
            // The items are passed as a lambda, so showSongs reads the current list when it calls
            // it; a tapped row's song goes to the caller's onSongSelected, the hearts to the view model.
            showSongs(listState, { searchModelState.items }, KeyedActionLambda(0, onSongSelected, viewModel) as (String) -> Unit, { song -> viewModel.favorites.contains(song.id) }, viewModel::addFavorite, viewModel::removeFavorite)
        } else {
            // Shown only when there are no items; because it is keyed on the search text, each
            // edit fades the old placeholder out while the new one fades in.
            AnimatedContent(
                targetState = searchModelState.searchText,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = ""
            ) { text ->
                TextFieldWithPlaceholder(text = text)
            }
        }
    }

    /** Full Layout Section end here **/

}
