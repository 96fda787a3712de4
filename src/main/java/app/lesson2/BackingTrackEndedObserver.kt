/*
 * Runs when the backing track runs out of time. With a practice range set, only the backing track
 * restarts. Otherwise, a practice lesson either rolls back and restarts when the threshold is
 * missed with headphones in, or saves its current score. The repeat counter then picks between
 * another REPEAT and finishing.
 */
package app.lesson2

import logging.Logger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodels.AudioViewModel

class BackingTrackEndedObserver(private val gameFragment: LessonFragment) : (Boolean) -> Unit {
    override fun invoke(noTimeLeft: Boolean) {
        if (noTimeLeft) {
            with(gameFragment) {
                if (isPracticeRangeSet()) {
                    btnBackingTrackRestart()
                } else {
                    Logger.d("backing track has ended (threshold not reached)=${isThresholdNotReached()} score=${scoreViewModel.scoreLiveData.value} total=${scoreViewModel.threshold} practiceLesson=${gameViewModel.isPractice} noHeadphone=${lessonSettingsViewModel.noHeadphone()}")
                    var didRestart = false
                    if (gameViewModel.isPractice) {
                        // Without headphones the pass is accepted even below the threshold, so the
                        // score is saved instead of restarted.
                        if (isThresholdNotReached() && !lessonSettingsViewModel.noHeadphone()) {
                            Logger.d("threshold not reached, restart lesson")
                            showSpeedImg = false

                            // The trackers are nullable, so ?. skips any that have not been
                            // created yet.
                            star1Tracker?.restoreState()
                            star2Tracker?.restoreState()
                            star3Tracker?.restoreState()

                            practiceViewModel.run {
                                viewModelScope.launch {
                                    resetPlayback()
                                }
                            }

                            resetLessonSettings()
                            didRestart = true
                        } else {
                            showSpeedImg = true
                            // Copies this pass's totals into the saved fields and clears the
                            // streak before resetThresholdScore runs.
                            scoreViewModel.run {
                                streakCount = 0
                                missCount = hitCount
                                perfectCount = chordScore
                                goodCount = noteScore
                                maxStars = currentStars
                                scoreAccumulator = currentScore

                                resetThresholdScore()
                            }

                            star1Tracker?.checkpointState()
                            star2Tracker?.checkpointState()
                            star3Tracker?.checkpointState()
                        }
                    }
                    // A restart does not use up a repeat. With repeatCount 1 and loopCount 3, a
                    // restart keeps 1 and posts REPEAT. Counted passes then go to 2 (REPEAT) and 3
                    // (finished).
                    if (!didRestart) {
                        gameViewModel.repeatCount++
                    }
                    if (gameViewModel.repeatCount < gameViewModel.loopCount) {
                        gameViewModel.stateLiveData.value = AudioViewModel.LessonState.REPEAT
                        // If currentSpeed is null, REPEAT is still posted but no speed is applied.
                        val speed: Int? = gameViewModel.currentSpeed()
                        if (speed != null) gameViewModel.applyPlaybackSpeed(speed.toFloat(), didRestart)
                    } else {
                        gameViewModel.finishedLiveData.value = true
                    }
                }
            }
        }
    }

}
