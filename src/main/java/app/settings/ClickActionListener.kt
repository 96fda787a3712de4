/*
 * Routes a click to one of several fragment actions chosen by ok, casting fragment to the type
 * that action needs: a troubleshoot hint dialog, opening the terms page, pausing a lesson and
 * closing its settings sheet, dismissing an image hint, or showing one on a pre-screen. ok and
 * fragment must match, or the cast throws ClassCastException.
 */
package app.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.imageloading.FragmentNavigator
import app.lesson2.ImageHintFragment
import app.lesson2.LessonFragment
import app.lesson2.PreScreenFragment
import app.tasks.LogHelper
import app.troubleshoot.TroubleshootDialogFragment
import app.troubleshoot.HintDialogType
import logging.Logger
import settings.support.SupportFragment
import viewmodels.AudioViewModel.LessonState

class ClickActionListener(val ok: Int, val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any ok outside 0 to 3, negatives included, falls to the else branch.
        when (ok) {
            0 -> {
                val settingsFragment2 = fragment as SettingsFragment2
                val dialog = TroubleshootDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("dialog_type", HintDialogType.NOTES)
                dialog.arguments = bundle
                dialog.show(settingsFragment2.childFragmentManager, "TroubleShootHintsDialog")
            }
            1 -> {
                val supportFragment = fragment as SupportFragment
                supportFragment.openUrl("https://www.vendor.example/terms")
            }
            2 -> {
                val lessonFragment = fragment as LessonFragment
                val logger = Logger.Default
                LogHelper.debug(logger, "onClickScreen Game lesson", arrayOf<Any?>(), "onClickScreen Game lesson")
                logger.log("view onClick")
                // Pause only while nothing else covers the lesson and it is not already paused or looping
                if (!lessonFragment.binding!!.loadingAnimation.isAnimating) {
                    if (!FragmentNavigator
                            .isSettingsMenuShown(lessonFragment.childFragmentManager) &&
                        lessonFragment.binding!!.resultLoadingView.visibility != View.VISIBLE &&
                        lessonFragment.gameViewModel.lessonState.value !in listOf(LessonState.PAUSED, LessonState.LOOPING)
                    ) {
                        logger.e("pauseLesson from onClick")
                        // The log line before this call marks the pause as coming from a click on
                        // the lesson screen.
                        lessonFragment.pauseLesson(true)
                    }
                }
                // The settings sheet is hidden only when both of its checks pass, and this runs
                // whether or not the lesson was paused above.
                val lessonSettingsSheet = lessonFragment.settingsSheet
                if (lessonSettingsSheet.isAdded && lessonSettingsSheet.isVisible) {
                    lessonFragment.hideSettings()
                }

            }
            3 -> {
                val imageHintFragment = fragment as ImageHintFragment
                imageHintFragment.dismiss()
            }
            else -> {
                val preScreenFragment = fragment as PreScreenFragment
                preScreenFragment.showImageHint("occl3_2_1_g_c")
            }
        }
    }

}
