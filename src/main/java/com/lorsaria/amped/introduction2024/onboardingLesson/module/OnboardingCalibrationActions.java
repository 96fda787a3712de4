/*
 * Supplies the onboarding lesson's actions: it builds the intents that open audio and visual
 * calibration, and it closes the lesson activity. Both intent builders attach a CalibrationData
 * extra under the key calibrationdata and limit the intent to this app's own package. They then
 * return the intent without starting it, so launching it is left to the caller. goHome finishes
 * the activity passed to the constructor.
 */
package com.lorsaria.amped.introduction2024.onboardingLesson.module;

import androidx.compose.runtime.MutableState;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import timber.log.Timber;

import android.content.Intent;

import com.lorsaria.amped.core.MyApp;
import com.lorsaria.amped.navigation.data.CalibrationData;
import com.lorsaria.amped.navigation.data.LessonResultData;

import onboarding.lesson.OnboardingActions;

public final class OnboardingCalibrationActions implements OnboardingActions {
    public final ManagedActivityResultLauncher<Intent, ActivityResult> calibrationLauncher;
    public final OnboardingLessonActivity activity;
    public final MutableState<LessonResultData> lessonResultState;

    /**
     * All three references are stored exactly as given, with no null checks.
     */
    public OnboardingCalibrationActions(ManagedActivityResultLauncher<Intent, ActivityResult> calibrationLauncher, MutableState<LessonResultData> lessonResultState, OnboardingLessonActivity activity) {
        this.calibrationLauncher = calibrationLauncher;
        this.lessonResultState = lessonResultState;
        this.activity = activity;
    }

    @Override
    public Intent createAudioCalibrationIntent() {
        Timber.Forest.d("Action: openAudioCalibration");
        CalibrationData calibrationData = new CalibrationData(true, true, true);
        Intent intent = new Intent("action.audiocalibration.open");
        MyApp.AppAccessor companion = MyApp.Companion;
        // setPackage with the app's own package name means only components inside this app can
        // resolve the action string.
        intent.setPackage(companion.getInstance().getPackageName());
        intent.putExtra("calibrationdata", calibrationData);
        return intent;
    }

    @Override
    public Intent createVisualCalibrationIntent(boolean isCameraAvailable) {
        Timber.Forest.d("Action: openVisualCalibration");
        // Uses the boolean form of CalibrationData, passing the camera flag in both the first and
        // third positions; for isCameraAvailable false the data is built from false, true, false.
        CalibrationData calibrationData = new CalibrationData(isCameraAvailable, true, isCameraAvailable);
        Intent intent = new Intent("action.visualcalibration.open");
        MyApp.AppAccessor companion = MyApp.Companion;
        intent.setPackage(companion.getInstance().getPackageName());
        // The extra key matches the one used by the audio variant, so a receiver reads both kinds
        // of data under calibrationdata.
        intent.putExtra("calibrationdata", calibrationData);
        return intent;
    }


    public void goHome() {
        Timber.Forest.d("Action: Go Home (Finishing OnboardingActivity)");

        OnboardingLessonActivity onboardingLessonActivity = activity;
        int i = OnboardingLessonActivity.FINISH_RESULT_CODE;
        // finish ends the activity directly; no result code is set here before it finishes.
        onboardingLessonActivity.finish();
    }
}
