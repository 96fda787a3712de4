/*
 * Lays out the chapter screen as a full-size column with a background colour and the caller's
 * padding, holding a single PlaylistSection. Its callbacks are built with remember and rebuilt
 * only when their inputs change. Selection goes to the bundle song callback, while the favourite
 * check and actions go to HomeViewModel.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.ui.loading.LoadingIndicator
import app.ui.sections.SongItemUiModel
import com.lorsaria.amped.home.SongSelectedFromBundle

@Composable
public fun ChapterScreen(paddingValues: PaddingValues, songContentCallback: SongSelectedFromBundle, detail: String, callback: HomeViewModel) {
    Column(
        modifier =
            Modifier.fillMaxSize()
                .background(colorResource(id = 2131099687), RectangleShape)
                .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember with no keys keeps the first sections holder, even if a different
        // HomeViewModel is passed later.
        val playlist = remember { callback.sections }
        // A playlist link can open this screen before the Songs sections arrive: the wait shows until then.
        if (playlist.value == null) return@Column ComposableRefreshLambda()()
        val listState = rememberLazyListState()
        // The songs of the bundle named by detail, looked up in that holder's current sections; keying
        // on detail rebuilds the lookup whenever the string changes.
        val songDetailsCallback = remember(detail) { SongTitleLookup(detail, playlist) }
        val selectSongCallback = remember(songContentCallback, callback) { SongActionHandler(0, songContentCallback, callback) }
        val searchCallback = remember(callback) { { song : SongItemUiModel -> callback.favorites.contains(song.id) } }
        val addFavoriteCallback = remember(callback) { StateLambda(callback, 0) as (String) -> Unit }
        val favoriteClickCallback = remember(callback) { CallbackLambda(callback, 0) as (String) -> Unit }
        PlaylistSection(listState = listState, onSelect = songDetailsCallback,  onClick = selectSongCallback, onFilter = searchCallback, onAddFavorite = addFavoriteCallback, onFavorite = favoriteClickCallback)
    }
}

/** The chapter screen's wait for its sections: the home screens' loading indicator, centred. */
@Composable
fun ChapterScreenRefresh() {
    Box(modifier = Modifier.fillMaxSize()) {
        LoadingIndicator(Modifier.align(Alignment.Center))
    }
}
