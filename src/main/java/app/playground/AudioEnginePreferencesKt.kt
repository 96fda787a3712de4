/*
 * The shared audio-engine preferences as the top-level value the calibration activity edits.
 */
package app.playground

import android.content.SharedPreferences

val audioEnginePreferences: SharedPreferences
    get() = AudioEnginePreferences.prefs
