/*
 * Starts video recording once the modal reports its start choice. It builds a VideoRecorder into
 * the fragment's resetLessonSettings, starts the camera and shows the card view. It then observes
 * six recorder signals, each through its own handler, and finishes with finishSetup.
 */
package app.lesson2

import android.view.View
import app.home.compose.MultiActionLambda2
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.R
import handlers.RecordEndHandler
import lesson.flow.VideoRecorder
import logging.Logger

/** Called with the modal's start choice; when started, sets up the video recorder and observes its state. */
internal class RecordingStateHandler(
    private val fragment: LessonFragment,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // A null or non-Boolean argument throws here, so callers must pass a Boolean.
        val isStarted = arg as Boolean
        Logger.instance.d("VTC on start clicked in modal $isStarted")

        if (isStarted) {
            AnalyticsTracker.instance.trackEvent("StartRecording")
            Logger.instance.d("VTC init videorecorder")
            // Replaces any earlier recorder, and binding must be non-null: this runs only while
            // the fragment's view exists.
            fragment.resetLessonSettings =
                VideoRecorder(
                    fragment.binding!!.viewFinder,
                    fragment.requireActivity(),
                    R.drawable.blue_circle,
                    RecordStartAction(fragment),
                    EncodeRecordingAction(fragment),
                )
            fragment.resetLessonSettings?.startCamera()
            fragment.binding!!.cardView.visibility = View.VISIBLE
            // The observers need the recorder just assigned, so they are registered after it is
            // built, each tied to the view lifecycle owner.
            fragment.resetLessonSettings?.fileName?.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(MultiActionLambda2(fragment, 5)),
            )
            fragment.resetLessonSettings?.startSignal?.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(RecordingTimeoutHandler(fragment)),
            )
            fragment.resetLessonSettings?.failureSignal?.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(MultiActionHandler(fragment, 0)),
            )
            fragment.resetLessonSettings?.tempUri?.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(RecordEndHandler(fragment, 4)),
            )
            fragment.resetLessonSettings?.videoLiveUri?.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(RecordingUriHandler(fragment)),
            )
            fragment.resetLessonSettings?.pendingUri?.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(VideoUriHandler(fragment)),
            )
            // This runs after every observer is attached, so no signal the recorder emits
            // afterwards is missed; a false choice skips all of this.
            fragment.finishSetup()
        }
    }
}
