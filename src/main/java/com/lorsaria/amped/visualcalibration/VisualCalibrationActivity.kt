/*
 * Hosts the visual calibration screen by passing the intent's CalibrationData to a
 * VisualCalibrationFragment and placing that fragment in the layout's container. The fragment is
 * built on first use, so a missing extra only shows up when onCreate adds it.
 */
package com.lorsaria.amped.visualcalibration

import android.os.Bundle
import androidx.fragment.app.commit
import app.audio.ui.LowLatencySoundActivity
import app.ui.binding.ConstraintHolderBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.navigation.data.CalibrationData
import ui.visualcalibration.VisualCalibrationFragment

class VisualCalibrationActivity : LowLatencySoundActivity() {

    /**
     * The data goes into the fragment's arguments under the same "calibrationdata" key that the
     * intent used.
     */
    private val calibrationFragment by lazy {
        val data = intent.getParcelableExtra<CalibrationData>("calibrationdata")
        if (data != null) {
            VisualCalibrationFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("calibrationdata", data)
                }
            }
        } else {
            // With no data the screen cannot be built, so onCreate fails with this exception.
            throw Exception("Calibration Data was not provided on the intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ConstraintHolderBinding.inflate(layoutInflater)

        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, calibrationFragment)
            }
        }
    }
}
