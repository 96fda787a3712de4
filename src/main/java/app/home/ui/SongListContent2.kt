/*
 * Draws one song card by list index: a 48dp-high card with rounded corners, whose width in dp is
 * taken from animatableYOffset and which holds the song's row content. Clicking it runs
 * SongClickHandler type 0, which sends the song name and the upper-cased detail title and subtitle
 * to the detail callback.
 */
package app.home.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.sections.ListedItemUIModel
import com.lorsaria.amped.R
import com.lorsaria.amped.home.SongDetailClickReference

class SongListContent2(val localSongList: ArrayList<ListedItemUIModel>, private val animatableYOffset: Float,
                       private val onSongDetailClickReference: SongDetailClickReference) {

  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  operator fun invoke(index: Int) {
    // get throws IndexOutOfBoundsException for an index outside the list, so callers must keep the
    // index below localSongList.size.
    val song: ListedItemUIModel = localSongList.get(index)
    Card (
      onClick = SongClickHandler(0, onSongDetailClickReference, song),
      modifier = Modifier
        .width(animatableYOffset.dp)
        .height(48.dp)
        .padding(top = 6.dp, end = 4.dp),
      // changing shape of card
      shape = RoundedCornerShape(6.dp),
      backgroundColor = colorResource(id = R.color.light_transparent_1)
    ) {
      // The trailing () calls the composable invoke of the new SongItemContent2, drawing the row
      // inside the card.
      SongItemContent2(song)()
    }
  }

}
