/*
 * Reacts to the result of the launched lesson activity by finishing the host or navigating to the
 * next onboarding route. It reads three result extras from the returned intent and acts on the
 * first one present.
 */
package com.lorsaria.amped.introduction2024.onboardingLesson.module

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

class OnboardingResultHandler(
  private val activity: OnboardingLessonActivity,
  private val analytics: NavHostController,
  private val resultState: MutableState<LessonResultData?>
): (ActivityResult) -> Unit {
  override fun invoke(activityResult: ActivityResult) {
    Logger.log("onboardingLauncher result=$activityResult")
    // There is no return after finish, so returned data is still read and may still trigger
    // navigation.
    if (activityResult.resultCode != Activity.RESULT_OK) {
      activity.finish()
    }

    // With null data, nothing beyond the result-code check happens.
    activityResult.data?.let { resultData ->
      val lessonFinishedResult = resultData.getParcelableExtra<LessonFinishedResult>(
        "LessonFinishedResultKey"
      )

      val lessonReplayResult = resultData.getParcelableExtra<LessonReplayResult>(
        "LessonReplayResultKey"
      )

      val lessonClosedResult = resultData.getParcelableExtra<LessonClosedResult>(
        "LessonClosedResultKey"
      )

      // Branch order sets priority: when several extras are present, a finished result wins over
      // replay, and replay wins over closed.
      when {
        lessonFinishedResult != null -> {
          Logger.log("lessonFinishedResult")
          resultState.value = lessonFinishedResult.data

          // While firstRun is false, the first finish goes to the recommendation video and sets
          // the flag. Every later finish goes to Onboarding_Result.
          if (!MyApp.firstRun) {
            analytics.navigate("Onboarding_Recommendation_Video")
            MyApp.firstRun = true
          } else {
            analytics.navigate("Onboarding_Result")
          }
        }

        lessonReplayResult != null -> {
          Logger.log("lessonReplayResult=${lessonReplayResult}")
          analytics.navigate("Onboarding_RedoLesson")
        }

        lessonClosedResult != null -> {
          Logger.log("lessonClosedResult")
          activity.finish()
        }

        else -> {
          activity.finish()
        }
      }
    }
  }
}
