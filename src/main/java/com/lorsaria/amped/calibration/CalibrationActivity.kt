/*
 * Hosts the audio calibration flow. It reads the launch data from the intent and picks the first
 * fragment from it. It builds the calibration view model around a playback audio engine, and
 * deletes the recorded calibration file when destroyed.
 */
package com.lorsaria.amped.calibration

import android.os.Bundle
import androidx.core.content.edit
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.BaseFragment
import app.audio.ui.LowLatencySoundActivity
import app.calibration2.CalibrationIntroFragment
import app.calibration2.CalibrationViewModel
import app.calibration2.CourseLevelsFragment
import app.playground.AudioEngineMode
import app.playground.audioEnginePreferences
import app.ui.binding.ConstraintBinding2
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.navigation.data.CalibrationData
import logging.Logger
import viewmodel.ProviderBuilder

class CalibrationActivity : LowLatencySoundActivity() {
    /**
     * Null when the launching intent has no "calibrationdata" extra, and read only once, on first
     * use.
     */
    private val calibrationData: CalibrationData? by lazy {
        intent.getParcelableExtra(
            "calibrationdata"
        )
    }

    /**
     * Null data or showDialog true opens the intro fragment; only data with showDialog false goes
     * straight to the course levels.
     */
    private val calibrationFragment: BaseFragment by lazy {
        calibrationData?.let {
            if (it.showDialog) CalibrationIntroFragment() else CourseLevelsFragment()
        } ?: CalibrationIntroFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConstraintBinding2.inflate(layoutInflater).root)
        // The factory runs only when this activity's view model store has no CalibrationViewModel
        // yet, so the audio engine is built once per store rather than on every onCreate.
        val calibrationViewModel =
            ViewModelProvider(
                viewModelStore,
                ProviderBuilder { CalibrationViewModel(AudioEngine.create(sampleRate, bufferSize, AudioEngineMode.PLAYBACK, inputDeviceId)) },
                defaultViewModelCreationExtras
            )[CalibrationViewModel::class]
        audioEnginePreferences.edit { putInt("calibration_played_version", 1) }
        // This is the first access of calibrationFragment, which settles the fragment choice.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { add(R.id.container, calibrationFragment) }
        }
    }

    override fun onDestroy() {
        deleteFile("calibration.wav")
        Logger.log("calibration file in internal storage deleted ${fileList()?.size?.toString()}")
        super.onDestroy()
    }
}
