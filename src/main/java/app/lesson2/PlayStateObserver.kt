/*
 * Reacts to lesson play-state changes by logging each state to Logger and Crashlytics, then acting
 * on the LessonFragment. START places the stars and their trackers once the game view parent has a
 * size. PLAY and RESUME reset the track offset and post the fragment itself as a choreographer
 * frame callback. SCORE restarts the lesson, and any other state does nothing.
 */
package app.lesson2

import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import viewmodels.AudioViewModel

class PlayStateObserver(private val gameFragment: LessonFragment) : (AudioViewModel.LessonState) ->
Unit {

    override fun invoke(playState: AudioViewModel.LessonState) {
        with(gameFragment) {
            "lesson playState=$playState".let {
                Logger.e(it)
                FirebaseCrashlytics.getInstance().log(it)
            }

            when (playState) {
                AudioViewModel.LessonState.START -> {
                    // set up right away if the view is already laid out, otherwise wait for the next layout pass
                    with(binding!!.gameViewParent) {
                        // isLaidOut alone is not enough, because a pending layout request could
                        // still change the size the stars are placed against.
                        if (isLaidOut && !isLayoutRequested) {
                            setupStarLayout()
                            setupStarTrackers()
                        } else {
                            addOnLayoutChangeListener(LayoutRetry(gameFragment))
                        }
                    }
                }

                AudioViewModel.LessonState.PLAY, AudioViewModel.LessonState.RESUME -> {
                    trackOffset = startTrackTime
                    resumed = false
                    choreographer.postFrameCallback(gameFragment)
                }

                AudioViewModel.LessonState.SCORE -> restartLesson(true)
                else -> {}
            }
        }
    }
}
