/*
 * A one-shot layout listener that places the three stars once the view has a real size. It builds
 * a StarTracker for each star from the first three pending score events, using the view width, and
 * adds a hide listener to the root Lottie animation.
 */
package app.lesson2

import logging.Logger
import android.view.View
import app.ui.binding.ScreenBinding
import com.lorsaria.amped.gameview.ui.viewmodels.StarAchievement

class StarLayoutChangeListener(
    private val gameFragment: LessonFragment,
    private val binding: ScreenBinding
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // unregister listener
        v.removeOnLayoutChangeListener(this)

        // place stars
        gameFragment.apply {
            Logger.d("ABB progressBar width=${binding!!.overlayProgress.width}")
            placeStars(v.x, v.y, v.width)

            // pendingEvents needs at least three entries, each a StarAchievement, or the index or
            // the cast throws.
            star1Tracker =
                StarTracker(this@StarLayoutChangeListener.binding.star1, scoreViewModel.pendingEvents[0] as
                        StarAchievement, v.width.toFloat())
            star2Tracker =
                StarTracker(this@StarLayoutChangeListener.binding.star2, scoreViewModel.pendingEvents[1] as
                        StarAchievement, v.width.toFloat())
            star3Tracker =
                StarTracker(this@StarLayoutChangeListener.binding.star3, scoreViewModel.pendingEvents[2] as
                        StarAchievement, v.width.toFloat())

            // set listener to hide animation
            this@StarLayoutChangeListener.binding.rootAnimation!!.addAnimatorListener(HideLottieAnimatorListener(this@StarLayoutChangeListener.binding.rootAnimation!!))
        }

    }

}
