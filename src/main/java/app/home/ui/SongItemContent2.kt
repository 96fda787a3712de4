/*
 * Renders one listed song as a row, with the item name in 14sp light text and an empty placeholder
 * at the far end.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.sections.ListedItemUIModel
import com.lorsaria.amped.R

class SongItemContent2(private val songItem: ListedItemUIModel) {

  /**
   * As a composable operator invoke, an instance is called like a function inside a composition,
   * for example SongItemContent2(song)().
   */
  @Composable
  operator fun invoke() {
    // SpaceBetween pushes the name to the start and the placeholder to the end, with the leftover
    // width between them.
    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
      Text(
        text = songItem.name,
        modifier = Modifier.wrapContentWidth().padding(start = 8.dp, top = 2.dp, end = 2.dp, bottom = 2.dp),
        color = colorResource(id = R.color.light),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.ubuntu_reg))
      )
      emptyPlaceholder()
    }
  }

}
