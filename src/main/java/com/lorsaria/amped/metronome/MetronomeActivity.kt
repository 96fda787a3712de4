/*
 * Shows a metronome screen by inflating the home content layout and placing a single
 * MetronomeFragment into its content container when the activity is first created.
 */
package com.lorsaria.amped.metronome

import androidx.databinding.DataBindingUtil
import app.ui.binding.SimpleBaseBinding
import app.metronome.fragment.MetronomeFragment
import android.os.Bundle
import com.lorsaria.amped.R
import app.audio.ui.LowLatencySoundActivity

class MetronomeActivity : LowLatencySoundActivity() {
    /**
     * Created once, on first access, with an empty arguments bundle.
     */
    private val metronomeFragment: MetronomeFragment by lazy {
        MetronomeFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (DataBindingUtil.inflate<SimpleBaseBinding>(
            layoutInflater, R.layout.activity_metronome, null, false
        )).apply {
            lifecycleOwner = this@MetronomeActivity
            setContentView(root)
            // Only on a fresh start, because after recreation the fragment manager restores the
            // fragment, so adding it again would duplicate it.
            if (bundle == null) {
                val fragment = metronomeFragment
                if (!fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.focus_frame_container, fragment, "metronome_fragment")
                    transaction.commit()
                }
            }
        }
    }
}
