/*
 * Hosts the onboarding lesson screen: it builds three view models lazily, starts tuner
 * observation, then composes the lesson UI with a navigation controller, an activity-result
 * launcher and a callback object. The tuner view model comes from a factory whose initializer
 * reads audio settings from this activity. The result handler and the calibration actions share
 * one result state, so a result the handler stores is visible to the actions.
 */
package com.lorsaria.amped.introduction2024.onboardingLesson.module

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import app.audio.ui.LowLatencySoundActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.currentComposer
import app.intro.IntroLessonViewModel
import app.media.ProviderHelper
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.parsing.utils.PlistUtils
import app.parsing.utils.showOnboardingLessonScreen
import app.tuner.TunerObserver
import app.tuner2.TunerViewModel
import viewmodel.LambdaViewModelFactory
import com.lorsaria.amped.navigation.data.LessonResultData
import onboarding.lesson.OnboardingLessonViewModel

class OnboardingLessonActivity : LowLatencySoundActivity() {
  private val settingsViewModel by lazy {
    ViewModelProvider(this).get(IntroLessonViewModel::class.java)
  }

  private val userViewModel by lazy {
    ViewModelProvider(this).get(OnboardingLessonViewModel::class.java)
  }

  /**
   * Built through LambdaViewModelFactory so the TunerViewModel can get this activity's sample
   * rate, buffer size and input device id, which a plain ViewModelProvider call could not supply.
   */
  private val lessonViewModel by lazy {
    ViewModelProvider(
      this,
      LambdaViewModelFactory(LessonViewModelInitializer(this@OnboardingLessonActivity))
    ).get(TunerViewModel::class.java)
  }

  /**
   * Reading this field first creates lessonViewModel; inside setContent a local launcher of the
   * same name hides it.
   */
  private val launcher by lazy { TunerObserver(viewModel = lessonViewModel) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs before setContent, so the tuner view model and its observer exist before any content is
    // composed.
    launcher.observe(this)

    setContent {
      val nav = rememberNavController()
      val provider = ProviderHelper.currentProvider(currentComposer)

      // remember keeps one state holder across recompositions, so the handler and actions below
      // always share the same instance.
      val resultState = remember { mutableStateOf<LessonResultData?>(null) }

      // Define the result handler
      val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = OnboardingResultHandler(
          activity = this,
          analytics = nav,
          resultState = resultState
        )
      )

      // Define the action/callback based on the ActivityResult
      val action = OnboardingCalibrationActions(
        launcher,
        resultState,
        this
      )

      // When uiState holds null, null skill level and guitar type strings are passed to
      // fromString.
      val state = userViewModel.uiState

      PlistUtils.showOnboardingLessonScreen(
        navController = nav,
        lessonDestinations = SkillLevel.fromString(state.value?.userProfile?.skillLevel),
        guitarType = GuitarType.fromString(state.value?.userProfile?.guitarType),
        tunerViewModel = lessonViewModel,
        introLessonViewModel = settingsViewModel,
        headsetState = provider,
        lessonModule = action
      )
    }
  }

  companion object {
    /** The platform's first custom result code; goHome reads it but finishes without setting it. */
    const val FINISH_RESULT_CODE = android.app.Activity.RESULT_FIRST_USER
  }
}
