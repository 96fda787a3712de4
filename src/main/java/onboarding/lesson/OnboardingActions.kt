/*
 * What the onboarding lesson graph asks of its host for calibration: the intents that open visual
 * and audio calibration (OnboardingCalibrationActions builds them; the graph launches them).
 */
package onboarding.lesson

import android.content.Intent

interface OnboardingActions {
    fun createAudioCalibrationIntent(): Intent

    fun createVisualCalibrationIntent(isCameraAvailable: Boolean): Intent
}
