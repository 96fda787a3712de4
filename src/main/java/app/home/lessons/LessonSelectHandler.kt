/*
 * Decides what happens when a lesson item is tapped, before its LessonClickAction runs. A
 * subscribed user in a premium chapter, beyond the first level and outside course "L_BS", gets
 * introEvent instead, unless MyApp.loggingEnabled is set. Otherwise the action runs right away, or
 * for a first-time user it is posted to dialogEvent.
 */
package app.home.lessons

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.LessonData
import app.selector.LessonItem

class LessonSelectHandler(
    private val viewModel: CourseLevelsViewModel,
    private val levelIndex: Int,
    private val song: VeldeVia,
    private val lessonIndex: Int,
    private val lesson: LessonData?
) : (LessonItem, Boolean) -> Unit {
    override fun invoke(
        lessonUi: LessonItem,
        locked: Boolean,
    ) {
        val action = LessonClickAction(locked, song, viewModel, lessonUi, lessonIndex, levelIndex, lesson)
        // check if subscribed and not introductory
        val subscribed = viewModel.settings.isActive()
        if (subscribed && viewModel.chapterUI.isPremium && levelIndex != 0 && viewModel.chapterUI.courseId != "L_BS") {
            if (!MyApp.loggingEnabled) {
                // show intro dialog
                viewModel.introEvent.postValue(true)
                // Returning here drops the tap entirely, so no lesson action runs or is queued.
                return
            }
        }

        if (!viewModel.isLoaded) {
            if (!MyApp.featureEnabled) {
                val prefs = viewModel.appPreferences
                val userId = viewModel.userId
                // per-user flag for the intro popup
                val checkedKey = "${userId}_firstTimeIntroPopup"
                // The default is true, so a user with no stored flag gets the dialog. The flag is
                // only read here and never written.
                val introChecked = prefs.pref.getBoolean(checkedKey, true)
                // if first time
                if (introChecked) {
                    // show dialog
                    viewModel.dialogEvent.postValue(action)
                } else {
                    action()
                }
            } else {
                action()
            }
        } else {
            // navigate to lesson
            action()
        }
    }
}
