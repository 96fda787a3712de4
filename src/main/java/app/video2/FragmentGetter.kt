/*
 * Function object that, when invoked, returns the fragment's errorFragmentFactory result for true.
 */
package app.video2

import com.lorsaria.amped.videofragment.VideoFragment
import androidx.fragment.app.DialogFragment

internal class FragmentGetter(private val fragment: VideoFragment) :
            () -> DialogFragment {
            override fun invoke(): DialogFragment {
                return fragment.errorFragmentFactory(true) as DialogFragment
            }
        }
