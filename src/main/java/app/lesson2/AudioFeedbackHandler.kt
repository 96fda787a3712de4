/*
 * Turns one audio-analysis result into scoring and on-screen feedback for the matching practice
 * note. It runs only while the headphone monitor is inactive and hasAudioResults() is false. It
 * counts missed onsets, bounds-checks the event index and uses the lesson state to decide whether
 * the note may score. A scoring note updates the score view model's counters, is recorded and
 * restyled on the fragment, and gets a pooled fly-text label beside its string. The
 * score-increment coroutine is then restarted with the new total.
 */
package app.lesson2

import timber.log.Timber
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import cc.NoteStyle
import app.lesson.chord.NotationRenderer
import app.playground.PlaybackConfig
import app.tasks.WorkRunnable
import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.lorsaria.amped.gamemodels.datamodel.Note
import kotlinx.coroutines.launch
import viewmodels.AudioViewModel.LessonState
import viewmodels.ScoreIncrementJob
import java.util.Stack

class AudioFeedbackHandler(
    private val lessonFragment: LessonFragment
) : Function1<PlaybackConfig, Unit> {

    override fun invoke(input: PlaybackConfig) {

        if (lessonFragment.headphoneMonitor.isActive().not() &&
            lessonFragment.hasAudioResults().not()
        ) {

            // Missed onsets are counted only while speedImgPending is false, and before the index
            // check, so even an out-of-range event is counted.
            if (lessonFragment.speedImgPending.not()) {
                when (input.first) {
                    NoteStyle.ONSET_MISSED -> lessonFragment.onsetMissedCount++
                    else -> {}
                }
            }
            val noteState = lessonFragment.practiceViewModel.noteState.value
            val audioEventIndex = input.index
            when {
                audioEventIndex < noteState.size -> {
                    val note = noteState[audioEventIndex]
                    Timber.d(
                        "audio feedback for event[${audioEventIndex}]: eventTime=${note.startTimeMs} " +
                                "currentTime=${lessonFragment.getOutputTimeMs()} " +
                                "minimumFeedbackTimeMs=${lessonFragment.trackOffset}"
                    )
                    // Paused: only notes starting at or before startTrackTime score. Started: only
                    // notes at or after trackOffset score, so with trackOffset 2000 a note at 1500
                    // ms is skipped and one at 2000 ms scores. Any other state never scores.
                    val shouldIncrement =
                        (when (lessonFragment.gameViewModel.state.value) {
                            LessonState.PAUSED -> {
                                !(lessonFragment.startTrackTime < note.startTimeMs)
                            }

                            LessonState.STARTED -> {
                                !(note.startTimeMs < lessonFragment.trackOffset)
                            }

                            else -> {
                                false
                            }
                        })
                    if (shouldIncrement) {
                        // The result judged is the second one when the first is a hit, otherwise
                        // the first. A hit followed by a miss therefore counts as a miss, and a
                        // missed first result always counts as a miss.
                        lessonFragment.scoreViewModel.also { scoreVM ->
                            val isHit = when {
                                (input.first).isHit() -> input.second
                                else -> input.first
                            }.isHit()
                            // A hit adds 10 to thresholdScore, adds one to the streak and adds one
                            // to the note or chord tally. A miss resets the streak.
                            when {
                                isHit -> {
                                    scoreVM.streakCount++
                                    scoreVM.thresholdScore += 10
                                    when (note) {
                                        is Note -> {
                                            scoreVM.noteScore++
                                        }

                                        is Chord -> {
                                            scoreVM.chordScore++
                                        }
                                    }
                                }

                                else -> {
                                    scoreVM.streakCount = 0
                                }
                            }
                            // hitCount keeps the longest streak: with hitCount 4, reaching streak
                            // 5 raises it to 5.
                            if (scoreVM.streakCount > scoreVM.hitCount) {
                                scoreVM.hitCount = scoreVM.streakCount
                            }
                            // Counts every scored event, hit or miss; an unset value counts as 0,
                            // so the first update writes 1.
                            scoreVM.scoreUpdates.let { count ->
                                val curCount = count.value ?: 0
                                count.value = curCount + 1
                            }
                            lessonFragment.recordNoteHit(
                                note = note,
                                hit = isHit
                            )
                            // The stored technique is the same result used for isHit, and it is
                            // set before updateNoteStyle runs.
                            note.technique = when {
                                (input.first).isHit() -> input.second
                                else -> input.first
                            }
                            lessonFragment.updateNoteStyle(
                                note = note,
                                hit = isHit
                            )
                            val audioUsed = when {
                                input.first.isHit() -> input.second
                                else -> input.first
                            }
                            val feedbackLabel = lessonFragment.requireContext().getString(audioUsed.labelRes)
                            val notationRenderer: NotationRenderer =
                                lessonFragment.practiceViewModel.getNotationRenderer()
                            val stringIndex = note.stringIndex()
                            // fly-text views are pooled; inflate a hidden one when the pool is empty
                            val flyTextPool: Stack<View> = notationRenderer.flyTextPool
                            // The new view starts GONE, is pushed onto the pool and is added to
                            // the renderer's container; if the container is null, the view is only
                            // pooled.
                            if (flyTextPool.isEmpty()) {
                                val container = notationRenderer.container
                                val inflated = LayoutInflater.from(notationRenderer.context)
                                    .inflate(2131558690, container, false)
                                    ?: throw NullPointerException("rootView")
                                val pooledText = inflated as TextView
                                pooledText.visibility = View.GONE
                                flyTextPool.push(pooledText)
                                container?.addView(pooledText)
                            }
                            val flytext = flyTextPool.pop()
                            flytext.visibility = View.VISIBLE
                            flytext.requireViewById<TextView>(2131362901).text = feedbackLabel
                            val stringView = notationRenderer.stringViews[stringIndex] as View
                            // Puts the label 100 px right of the playhead and centres it on the
                            // string row, then raises it 40 px. For a string at y 200 with height
                            // 60 and flyTextHeight 20, y = 200 + 30 − 10 − 40 = 180.
                            flytext.x = notationRenderer.playheadX + 100f
                            flytext.y = stringView.y + stringView.height / 2 -
                                    notationRenderer.flyTextHeight / 2 - 40f
                            // Animates the translation to x + 40 and y − 40 over 500 ms at
                            // constant speed, then runs WorkRunnable with 0x4, the fragment and
                            // this view.
                            flytext.animate()
                                .translationX(flytext.x + 40f)
                                .translationY(flytext.y - 40f)
                                .setDuration(500L)
                                .setInterpolator(LinearInterpolator())
                                .withEndAction(
                                    WorkRunnable(0x4, lessonFragment, flytext)
                                )
                            scoreVM.currentScore += input.ratio
                            Timber.d("total xp received: ${scoreVM.currentScore}")
                            // The total is captured after this result's ratio is added, and the
                            // new job receives that snapshot.
                            val currentScore = scoreVM.currentScore
                            scoreVM.thresholdJob.let { job ->
                                when {
                                    // A threshold job that passes c() gets g(null), and the
                                    // threshold value and loading flag are reset to 0 and false.
                                    job != null && job.isActive -> {
                                        job.cancel(null)                 // cancel job
                                        scoreVM.thresholdLiveData.value = 0
                                        scoreVM.isLoading.setValue(false)
                                    }
                                }
                            }
                            // The previous audio job gets g(null) before a ScoreIncrementJob for
                            // the new total replaces it in viewModelScope.
                            scoreVM.audioJob?.cancel(null)           // cancel existing job
                            scoreVM.audioJob =
                                scoreVM.viewModelScope.launch(
                                    block = ScoreIncrementJob(scoreVM, currentScore)
                                )
                        }
                    }
                }

                else -> {
                    Timber.e("audioEventIndex out of range?!?")
                }
            }
        }
    }
}
