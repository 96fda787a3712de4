/*
 * A no-argument action whose mode picks the target. Mode 0 reloads the comments of the post
 * argument (the thread's load-more footer), and any other mode runs onHighlightedVideoClicked
 * (the TV tab's highlighted series).
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import app.home.ui2.onHighlightedVideoClicked as selectTvVideo
import qualatec.TvSeriesViewModel
import com.lorsaria.amped.home.ZenleNoVideoSelectHandler as TvVideoSelectHandler
import java.io.Serializable

class SwitchableAction(private val owner: androidx.lifecycle.ViewModel, private val argument: Any, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // owner and argument are cast according to mode, so a wrong pairing throws
        // ClassCastException.
        when (mode) {
            0 -> {
                (owner as ForumViewModel).loadComments(argument as String)
            }
            else -> {
                selectTvVideo(owner as TvSeriesViewModel, argument as TvVideoSelectHandler)
            }
        }
    }
}
