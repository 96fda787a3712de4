/*
 * Shows a metronome screen by inflating the home content layout and placing a single
 * MetronomeFragment into its content container when the activity is first created.
 */
package com.lorsaria.amped.metronome

import C2.h_2
import Gb.SimpleBaseBinding
import Vc.MetronomeFragment
import android.os.Bundle
import androidx.fragment.app.BackStackRecord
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
        (h_2.t(
            layoutInflater, R.layout.activity_home_content, null, false, null
        ) as SimpleBaseBinding).apply {
            C(this@MetronomeActivity)
            setContentView(d)
            // Only on a fresh start, because after recreation the fragment manager restores the
            // fragment, so adding it again would duplicate it.
            if (bundle == null) {
                val fragment = metronomeFragment
                if (!fragment.p() && !fragment.q() && !fragment.N) {
                    val transaction = BackStackRecord(supportFragmentManager)
                    transaction.e(R.id.content, fragment, "metronome_fragment")
                    transaction.g(false)
                }
            }
        }
    }
}
