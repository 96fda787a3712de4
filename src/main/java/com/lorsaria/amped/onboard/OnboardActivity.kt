/*
 * Sets up the onboarding screen and reports to Crashlytics when the device orientation keeps
 * flipping. At creation it locks the orientation by screen size, then starts loading the session
 * in the background and shows the onboarding fragment. Each configuration change adds to a short,
 * timestamped history of orientations. Once that history shows too many changes, one exception is
 * recorded and tracking stops.
 */
package com.lorsaria.amped.onboard

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.audio.ui.LowLatencySoundActivity
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.onboarding.OnboardingFragment
import app.ui.binding.ConstraintBaseBinding
import logging.Logger
import kotlinx.coroutines.Dispatchers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class OnboardActivity : LowLatencySoundActivity() {

    /**
     * Once set, this is never cleared, so orientation tracking stays off for the rest of this
     * activity instance.
     */
    private var orientationUnstable: Boolean = false
    /**
     * Keys are change times in milliseconds. mutableMapOf keeps insertion order, so the last value
     * is always the newest orientation.
     */
    private val orientationHistory = mutableMapOf<Long, String>()

    companion object {
        private val ORIENTATION_CHANGE_MAX_INTERVAL = 10.seconds

        private const val ORIENTATION_CHANGE_THRESHOLD = 4
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!orientationUnstable) {
            val orientationName = when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                else -> "undefined"
            }
            // Keep only the orientation changes of the recent interval; too many of them are reported once.
            val currentTime = System.currentTimeMillis()
            val iterator = orientationHistory.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Drops entries older than 10 seconds, so only recent changes count toward the
                // threshold.
                if (currentTime - entry.key > ORIENTATION_CHANGE_MAX_INTERVAL.inWholeMilliseconds) {
                    iterator.remove()
                }
            }
            val lastOrientation = orientationHistory.values.lastOrNull()
            // Repeating the same orientation adds nothing, so only real switches are stored.
            if (lastOrientation != orientationName) {
                orientationHistory[currentTime] = orientationName
            }
            // Example: portrait, landscape, portrait, landscape within 10 seconds gives 4 entries
            // and triggers the report.
            if (orientationHistory.size >= ORIENTATION_CHANGE_THRESHOLD) {
                val orientationException =
                    IllegalStateException("Unstable orientation: $orientationHistory")
                Logger.error("setHandleCrashToCrashlytics: $orientationException")
                FirebaseCrashlytics.getInstance().recordException(orientationException)
                orientationHistory.clear()
                orientationUnstable = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val smallestWidthDp = resources.configuration.smallestScreenWidthDp
        // A smallest width of 600dp or more locks landscape; anything smaller, such as 360dp,
        // locks portrait.
        if (smallestWidthDp >= 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Default) {
            MyApp.instance.sessionRepository.loadSession()
        }
        val binding = ConstraintBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FragmentNavigator.addFragmentIfAbsent(supportFragmentManager, DialogType.LOGIN) { OnboardingFragment() }
    }
}
