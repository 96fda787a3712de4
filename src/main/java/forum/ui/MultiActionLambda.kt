/*
 * Adapts one single-argument function object to several unrelated callbacks, choosing the
 * behaviour by kind and casting target and p1 to whatever that branch expects. Kind 2, which the
 * secondary constructor also picks, passes the lower 32 bits of a packed value through an
 * Int-to-Int function and wraps the result. Kinds 0, 1, 3, 4, 5 and 6 remove a forum image, show a
 * lesson preview or finish the activity, run the lesson exit flow, pick a tuner string, store into
 * an ObjectRef, or set playground volume. Any other kind does nothing: its branch was Compose's own
 * code (unregistering p1 from a snapshot-observer list), which the library provides. A target
 * or argument of the wrong type fails its cast. Kinds 2 and 5 are Compose lambdas (IntSize to
 * IntOffset, a Placeable into an ObjectRef) kept under their real library types.
 */
package forum.ui

import com.lorsaria.amped.gameview.LessonActivity
import app.telemetry.AnalyticsTracker
import app.elvavel.LessonParams
import app.home.compose.NavigationActionHandler
import app.imageloading.FragmentNavigator
import app.imageloading.DialogType
import app.lesson2.LessonFragment
import app.metadata.buildLessonMetadata
import app.subscription2.DelegatingAction
import lessons.EventStatus
import app.tuner2.TunerViewModel
import app.forum.viewmodel.ForumViewModel
import app.playground2.PlaygroundViewModel
import forum.ui2.ImageUploadState
import java.lang.ref.WeakReference

/**
 * Each instance keeps one kind for its lifetime, and target must have the type that kind's branch
 * casts it to.
 */
class MultiActionLambda(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Wraps a plain Int-to-Int function as kind 2, the only branch that casts target to (Int) ->
     * Int.
     */
    constructor(target: (Int) -> Int) : this(target, 2)

    /**
     * Returns Unit for every kind except 2, which returns an N1.h_2. Only kind 5 accepts a null
     * p1; the other branches cast to non-null types and fail on null.
     */
    override fun invoke(p1: Any?): Any? {
        if (kind != 2) {
            if (kind != 0) {
                if (kind != 1) {
                    if (kind != 3) {
                        if (kind != 4) {
                            if (kind != 5) {
                                if (kind != 6) {
                                    return Unit
                                }

                                // Any Number is accepted and narrowed to Float, so an Int 1
                                // becomes 1.0f; the false flag goes to setVolume unchanged.
                                val value = (p1 as Number).toFloat()
                                val viewModel = target as PlaygroundViewModel
                                viewModel.audioEngine.setVolume(value, false)
                                return Unit
                            }

                            val value = p1 as androidx.compose.ui.layout.Placeable?
                            val viewModel = target as kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.ui.layout.Placeable?>
                            // Overwrites the captured reference, so later readers of the same
                            // ObjectRef see this value, null included.
                            viewModel.element = value
                            return Unit
                        }

                        val value = p1 as Int
                        val viewModel = target as TunerViewModel
                        viewModel.selectStringIfIdle(value)
                        return Unit
                    }

                    // The Boolean is only cast, never tested, so the exit flow below runs for both
                    // true and false.
                    val value = p1 as Boolean
                    AnalyticsTracker.logDebug("onClick Exit Game lesson")
                    val viewModel = target as LessonFragment
                    val lessonActivityData = viewModel.lessonActivityData
                    // Snapshot of the lesson at exit, reported with status EXITED; the headphone
                    // state goes only into the analytics metadata below.
                    val data = LessonParams(
                        lessonId = lessonActivityData.lessonData.id,
                        eventStatus = EventStatus.EXITED,
                        origin = lessonActivityData.origin,
                        songTitle = lessonActivityData.song.title,
                        songId = lessonActivityData.song.id,
                    )
                    viewModel.scoreViewModel.postLessonEvent(
                        data
                    )
                    // Empties both the overlay's container views and its item list, so the two
                    // stay in step.
                    val overlay = viewModel.getGameController().getOverlay()
                    overlay.container?.removeAllViews()
                    overlay.eventViews.clear()

                    val metads = HashMap<String, String>()
                    metads["LessonId"] = viewModel.lessonActivityData.lessonData.id
                    val headphoneMonitor = viewModel.headphoneMonitor
                    val activityData = viewModel.lessonActivityData

                    // The raw connection value is passed here.
                    val headPhoneConnected = headphoneMonitor.connection.variantState.value
                    val metadata = buildLessonMetadata(
                        activityData,
                        viewModel.sessionInfo,
                        headPhoneConnected
                    )
                    AnalyticsTracker.logEvent(
                        message = "QuitLesson",
                        metadata = metadata
                    )


                    // The game is stopped and cleared before finishLesson is called, and the
                    // DelegatingAction of kind 1 is what finishLesson receives.
                    viewModel.stopGame()
                    viewModel.clearGame()
                    val action = DelegatingAction(viewModel, 1)
                    viewModel.finishLesson(
                        action
                    )
                    return Unit
                }

                val value = p1 as Boolean
                // False does nothing. For true, if game data is loaded, the lesson preview dialog
                // is added under the tag preScreen unless one is already present; otherwise the
                // activity finishes.
                if (value) {
                    val viewModel = target as LessonActivity
                    if (viewModel.lessonViewModel.gameData.value != null) {
                        val fragmentManager = viewModel.supportFragmentManager
                        FragmentNavigator.addFragmentIfAbsent(
                            fragmentManager,
                            DialogType.LESSON_PREVIEW,
                            "preScreen",
                            NavigationActionHandler(viewModel, 5) as () -> androidx.fragment.app.Fragment
                        )
                        return Unit
                    }

                    viewModel.finish()
                }

                return Unit
            }

            val value = p1 as ImageUploadState
            val viewModel = target as ForumViewModel
            viewModel.removeImage(value)
            return Unit
        }

        // lower 32 bits of the packed size
        val value = (p1 as androidx.compose.ui.unit.IntSize).height
        // target is the function given to the secondary constructor, and its Int result becomes
        // the index.
        val viewModel = target as (Int) -> Int
        val index = viewModel.invoke(value)

        // For example, a packed value whose lower 32 bits are 7 yields N1.i_2.a(0, f(7)) wrapped
        // in N1.h_2.
        return androidx.compose.ui.unit.IntOffset(0, index)

    }
}
