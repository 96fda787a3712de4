/*
 * Shows the level-complete screen in Compose. It hands the screen function objects that build the
 * visual and audio calibration intents and close this activity.
 */
package com.lorsaria.amped.calibration

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.audio.ui.BaseActivity
import app.calibration.LevelCompleteScreen
import app.media.ProviderHelper
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import app.preferences.appPreferences

class CalibrationComposeActivity : BaseActivity() {
    /**
     * Falls back to "Start the lesson" when the launch intent has no EXTRA_END_TEXT.
     */
    private val endText by lazy {
        intent.getStringExtra("EXTRA_END_TEXT") ?: "Start the lesson"
    }

    /**
     * The shared AppInstanceProvider is the lazy initializer, so MyApp.appPreferences() runs only
     * on first access; VisualCalibrationIntentBuilder reads its prefs through this.
     */
    val appContext by lazy(AppInstanceProvider.instance)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LevelCompleteScreen(
                providerVariant = ProviderHelper.currentProvider(currentComposer),
                visualCalibrationIntentBuilder = VisualCalibrationIntentBuilder(this),
                audioCalibrationIntentBuilder = AudioCalibrationIntentBuilder.instance,
                endText = endText,
                onFinish = FinishActivityAction(this)
            )
        }
    }

    companion object {
        internal class AppInstanceProvider : () -> AppPreferences {
            override fun invoke() = MyApp.appPreferences()

            companion object {
                val instance = AppInstanceProvider()
            }
        }

    }
}
