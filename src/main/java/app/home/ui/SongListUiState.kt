/*
 * One song list as SongListContent2 draws it: its entries, one card each, and the width of a card
 * in dp (a grid cell's width in horizontalList).
 */
package app.home.ui

import androidx.compose.runtime.Composable
import app.ui.sections.ListedItemUIModel
import com.lorsaria.amped.home.SongDetailClickReference

class SongListUiState(val entries: ArrayList<ListedItemUIModel>, val spacing: Float)

/** A card for each entry of uiState (the item content SongListContent2 by index); a tapped card goes to songDetailsCallback. */
@Composable
fun SongListContent2(uiState: SongListUiState, songDetailsCallback: SongDetailClickReference) {
    val card = SongListContent2(uiState.entries, uiState.spacing, songDetailsCallback)
    for (index in uiState.entries.indices) card(index)
}
