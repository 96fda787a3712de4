/*
 * Dispatches one-argument callbacks on an integer kind, casting the stored target and the argument
 * to the types that kind expects, and returns Unit or a computed value. A target or argument of
 * the wrong type throws ClassCastException. Every kind not listed, including 12, runs the
 * next-course branch.
 */
package app.home.ui

import android.os.Looper
import android.view.View
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.widget.ConstraintLayout
import app.audiosettings.AudioSettingsViewModel
import ui.visualcalibration.VisualCalibrationViewModel
import app.campaign.ui.SettingsDialogFragment
import app.home.lessons.LearnViewModel
import app.lesson2.ViewTabFragment
import app.ui.sections.BundleUiModel
import com.lorsaria.amped.gameview.LessonActivity
import java.lang.reflect.Method
import java.util.Arrays

class LessonCallbacks(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Stores a Long-taking function as kind 6, which converts any Number argument to Long before
     * calling it.
     */
    constructor(callback: (Long) -> Any?) : this(callback, 6)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val id = p1 as String
                (target as HomeViewModel).removeFavorite(id)
                Unit
            }
            1 -> {
                val index = (p1 as Number).toInt()
                ((target as ArrayList<*>)[index] as BundleUiModel).id
            }
            2 -> {
                val callback = p1 as () -> Unit
                val view = target as View
                // Run directly when already on the view's looper, otherwise post to it
                if (view.handler?.looper === Looper.myLooper()) {
                    callback()
                }
                else {
                    // If the view has no handler, a thread with its own looper ends up here and
                    // the null-safe post drops the callback. A thread with no looper matches null
                    // === null above and runs it directly.
                    view.handler?.post { callback() }
                }
                Unit
            }
            3 -> {
                val method = p1 as Method
                // A method is kept unless it is synthetic, or `a` reports isEnum and the method is
                // a no-argument values or a valueOf taking exactly one String. For example,
                // valueOf(String) is dropped but valueOf(Int) is kept.
                var keep = true
                if (!method.isSynthetic) {
                    if ((target as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass).isEnum) {
                        val name = method.name
                        val isValuesOrValueOf = if (name == "values") {
                            method.parameterTypes.isEmpty()
                        }
                        else if (name == "valueOf") {
                            Arrays.equals(method.parameterTypes, arrayOf<Class<*>?>(java.lang.String::class.java))
                        }
                        else {
                            false
                        }
                        if (isValuesOrValueOf) {
                            keep = false
                        }
                    }
                }
                else {
                    keep = false
                }
                keep
            }
            4 -> {
                val activity = target as LessonActivity
                // True goes straight to checkStartConditions. False shows a settings dialog tagged
                // audioEngineProblem whose positive action calls checkAndStartAudioEngine.
                if (p1 as Boolean) {
                    activity.checkStartConditions()
                }
                else {
                    val positiveCallback = { activity.checkAndStartAudioEngine() }
                    val feedback = SettingsDialogFragment()
                    feedback.setTitleRes(2131231900)
                    feedback.setIcon(2131887259, true)
                    feedback.setPositiveRes(2131886614, positiveCallback)
                    feedback.show(activity.supportFragmentManager, "audioEngineProblem")
                }
                Unit
            }
            5 -> {
                // The target turns the measured width into an x offset and y is always 0. For
                // example, width 300 with a target returning -width gives IntOffset(-300, 0).
                val offsetX = (target as (Int) -> Int)((p1 as IntSize).width)
                IntOffset(offsetX, 0)
            }
            6 -> {
                val leafState = target as (Long) -> Any?
                leafState((p1 as Number).toLong())
            }
            7 -> {
                val progress = p1 as Int?
                val fragment = target as ViewTabFragment
                val viewmodel = fragment.tabViewModel
                // Progress is in ten-thousandths of the song, so 5000 with songLength 200 gives
                // 100. A null progress throws at !!.
                fragment.sliderProgress = progress!!.toFloat() / 10000 * viewmodel.durationSeconds
                val layout: ConstraintLayout = fragment.binding!!.rootContainer
                // Visible events are recomputed from sliderProgress, so it must be assigned first.
                fragment.gameController.updateVisibleEvents(fragment.sliderProgress, layout) {}
                Unit
            }
            8 -> {
                val value = (p1 as Number).toFloat()
                (target as AudioSettingsViewModel).audioEngine.setLevel(value, false)
                Unit
            }
            9 -> {
                val viewModel = target as VisualCalibrationViewModel
                // Only a boxed Int is accepted here, unlike kind 8, which takes any Number. The
                // value is paired with the current highLevel.
                viewModel.audioEngine.setLevel((p1 as Int).toFloat(), viewModel.highlevel)
                Unit
            }
            else -> {
                val index = (p1 as Number).toInt()
                val viewModel = target as LearnViewModel
                // Index 1 clicks the first item of the first next-course entry and index 2 the
                // last item of the last. Any other index, a null afterChapter or empty lists do
                // nothing.
                if (viewModel.chapter?.afterChapter != null) {
                    val nextCourses = viewModel.chapter?.afterChapter?.filter { it.isNextCourse }
                    if (index == 1) {
                        nextCourses?.firstOrNull()?.data?.firstOrNull()?.let { viewModel.onNextCourseClick(it) }
                    }
                    else if (index == 2) {
                        nextCourses?.lastOrNull()?.data?.lastOrNull()?.let { viewModel.onNextCourseClick(it) }
                    }
                }
                Unit
            }
        }
    }
}
