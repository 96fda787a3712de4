/*
 * Handles screen on and off broadcasts by tearing down and rebuilding the shared
 * HeadsetStateTracker. Screen off unregisters the tracker's audio device callback if one is set.
 * Screen on stores a fresh tracker built from the application context. Any other action is only
 * logged.
 */
package app.binding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import app.media.HeadsetStateTracker
import app.tasks.LogHelper
import com.lorsaria.amped.core.MyApp

class ScreenStateReceiver(private val app: MyApp) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val logger = Logger
        logger.debug("onReceive ${intent.action}")
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                LogHelper.log(logger, "app went to sleep", emptyArray<Any>(), "app went to sleep")

                // checkNotNull throws IllegalStateException if no tracker exists when the screen
                // turns off.
                val headsetStateTracker = checkNotNull(HeadsetStateTracker.instance)
                headsetStateTracker.deviceCallback?.let {
                    headsetStateTracker.audioManager.unregisterAudioDeviceCallback(it)
                }
            }

            Intent.ACTION_SCREEN_ON -> {
                LogHelper.log(logger, "app awaked", emptyArray<Any>(), "app awaked")

                val applicationContext = app.applicationContext
                logger.debug("init")
                // Overwrites the stored instance, including one whose callback was unregistered at
                // the last screen off.
                HeadsetStateTracker.instance = HeadsetStateTracker(applicationContext)
            }
        }
    }
}
