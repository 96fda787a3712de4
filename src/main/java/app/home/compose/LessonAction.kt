/*
 * Merged lambda class; kind 2 is the onboarding lesson's result step: the lesson result the
 * activity's result handler stored opens the result screen through the shared launcher, and with
 * no stored result the onboarding lesson goes home.
 */
package app.home.compose

import app.results.ResultScreenIntents
import com.lorsaria.amped.introduction2024.onboardingLesson.module.OnboardingCalibrationActions

class LessonAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val actions = target as OnboardingCalibrationActions
        val result = actions.lessonResultState.value
        if (result != null) {
            actions.calibrationLauncher.launch(ResultScreenIntents.create(result.toResultScreenData()))
        } else {
            actions.goHome()
        }
    }
}
