/*
 * Shows the tuner screen by inflating a frame layout and placing a TunerFragment into it under the
 * tag "tuner_fragment".
 */
package com.lorsaria.amped.tuner

import android.os.Bundle
import androidx.fragment.app.commit
import app.audio.ui.LowLatencySoundActivity
import app.tuner.TunerFragment
import app.ui.binding.FrameBinding
import com.lorsaria.amped.R

class TunerActivity : LowLatencySoundActivity() {

    /**
     * Lazy, so the same fragment instance is used for this activity object.
     */
    private val tunerFragment by lazy {
        TunerFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = FrameBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Adds only on first creation, because after recreation the fragment manager restores the
        // fragment itself and a second add would duplicate it.
        if (savedInstanceState == null) {
            val fragment = tunerFragment
            // The fragment is added only when p(), q() and N are all false.
            if (!fragment.isAdded && !fragment.isRemoving && !fragment.isDetached) {
                supportFragmentManager.commit {
                    add(
                        R.id.frame_layout,
                        fragment,
                        "tuner_fragment"
                    )
                }
            }
        }
    }

}
