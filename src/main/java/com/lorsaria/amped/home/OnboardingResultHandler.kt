/*
 * Handles the activity result from the onboarding lesson flow and routes the user onward. A non-OK
 * result code only sets the shared flag to true. For an OK result, the Intent is checked for three
 * parcelable extras in this order: finished, replay, closed. A finished result stores its
 * LessonResultData in lessonResult before navigating.
 */
package com.lorsaria.amped.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.result.LessonClosedResult
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import com.lorsaria.amped.navigation.result.LessonReplayResult
import logging.Logger
import app.home.ui2.navigateTo

class OnboardingResultHandler(
    private val state: MutableState<Boolean>,
    private val navController: NavHostController,
    private val lessonResult: MutableState<LessonResultData?>
) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        // The cast throws if the launcher delivers anything other than an ActivityResult.
        val activityResult = obj as ActivityResult
        val logger = Logger.logger
        logger.log("onboardingLauncher result=$activityResult")
        // Any code other than RESULT_OK, including a cancel, sets state to true and skips
        // navigation.
        if (activityResult.resultCode != Activity.RESULT_OK) {
            state.value = true
            return
        }
        val data = activityResult.data
        // An OK result with no Intent data does nothing.
        if (data != null) {
            val parcelableExtra = data.getParcelableExtra<LessonFinishedResult>("LessonFinishedResultKey") as LessonFinishedResult?
            val parcelableExtra2 = data.getParcelableExtra<LessonReplayResult>("LessonReplayResultKey") as LessonReplayResult?
            val parcelableExtra3 = data.getParcelableExtra<LessonClosedResult>("LessonClosedResultKey") as LessonClosedResult?
            if (parcelableExtra != null) {
                logger.log("lessonFinishedResult")
                val resultData = parcelableExtra.resultData
                lessonResult.value = resultData
                // When firstRun is false, the recommendation video is shown and firstRun becomes
                // true, so the next finished lesson goes to the result screen instead.
                if (!MyApp.firstRun) {
                    navController.navigate("Onboarding_Recommendation_Video")
                    MyApp.firstRun = true
                } else {
                    navController.navigate("Onboarding_Result")
                }
            } else if (parcelableExtra2 != null) {
                logger.log("lessonReplayResult=$parcelableExtra2")
                navController.navigate("Onboarding_RedoLesson")
            } else if (parcelableExtra3 != null) {
                logger.log("lessonClosedResult")
                navigateTo(navController, "lessons", true)
            } else {
                // With none of the three extras present, the user still lands on the lessons
                // route.
                navigateTo(navController, "lessons", true)
            }
        }
    }
}
