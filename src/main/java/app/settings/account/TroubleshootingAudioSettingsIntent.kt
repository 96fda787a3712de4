/*
 * The intent that opens the device's sound settings from the troubleshooting entry of the account
 * screen.
 */
package app.settings.account

import android.content.Context
import android.content.Intent
import android.provider.Settings

object TroubleshootingAudioSettingsIntent {
    /**
     * With newTask set the settings open in their own task, outside the app's back stack.
     */
    fun getDefaultTroubleshootingIntentAudioSettings(context: Context, newTask: Boolean): Intent =
        Intent(Settings.ACTION_SOUND_SETTINGS).apply {
            if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}
