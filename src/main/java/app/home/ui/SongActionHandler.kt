/*
 * A one-argument callback whose branch is chosen by the type code; argB and argA are cast
 * differently in each branch, so their order and types must match that code.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.MutableLiveData
import com.lorsaria.amped.home.SongSelectedFromBundle
import onboard.login.LoginVisibilityMapper

// The type selects which of the grouped callbacks runs.
class SongActionHandler(
  private val type: Int,
  val argB: Any,
  val argA: Any,
): Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (type) {
      // Looks up the song by the received id and hands it on; the !! throws if findSong returns
      // null.
      0 -> {
        val songid: String = p1 as String
        (argB as SongSelectedFromBundle).invoke(
          (argA as FamousSongsViewModel).findSong(songid)!!
        )
      }
      1 -> {
        (argB as MutableLiveData<Any>).value = (argA as LoginVisibilityMapper).invoke(p1 as Int?)
      }
      else -> {
        // Converts a pixel IntSize to dp with the given Density and stores it; for example,
        // 300x150 px at density 2.0 becomes 150x75 dp.
        val size = p1 as IntSize
        with(argB as Density) {
          (argA as MutableState<DpSize>).value = DpSize(size.width.toDp(), size.height.toDp())
        }
      }
    }
  }
}
