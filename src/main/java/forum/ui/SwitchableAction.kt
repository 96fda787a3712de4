/*
 * A no-argument action whose mode picks the target. Mode 0 selects argument on the
 * ForumViewModel's commentController, and any other mode calls selectTvVideo.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import app.home.ui2.selectTvVideo
import qualatec.TvSeriesViewModel
import com.lorsaria.amped.home.TvVideoSelectHandler
import java.io.Serializable

class SwitchableAction(private val owner: androidx.lifecycle.d0_2, private val argument: Serializable, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // owner and argument are cast according to mode, so a wrong pairing throws
        // ClassCastException.
        when (mode) {
            0 -> {
                (owner as ForumViewModel).commentController.select(argument as String)
            }
            else -> {
                selectTvVideo(owner as TvSeriesViewModel, argument as TvVideoSelectHandler)
            }
        }
    }
}
