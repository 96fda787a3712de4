/*
 * Click listener that runs one of three actions on a fragment, chosen by whichFunction.
 */
package app.metronome.fragment

import android.view.View
import app.audio.ui.BaseFragment
import app.lesson2.PreScreenFragment
import com.lorsaria.amped.videofragment.VideoFragment

class FragmentClickListener (private val fragApp: BaseFragment, private val whichFunction: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Each code casts to a different fragment class, so a fragment of the wrong class throws
        // ClassCastException on click.
        when(whichFunction) {
            0 -> (fragApp as MetronomeFragment).activity?.finish()
            1 -> (fragApp as PreScreenFragment).showImageHint("occl8_2_1_dm_am_c_g")
            else -> (fragApp as VideoFragment).host?.onVideoEnded()
        }
    }
}
