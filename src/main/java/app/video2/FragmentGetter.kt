/*
 * Function object that, when invoked, returns the fragment's errorFragmentFactory result for true.
 */
package app.video2

import com.lorsaria.amped.videofragment.VideoFragment
import androidx.fragment.app.i_2

internal class FragmentGetter(private val fragment: VideoFragment) :
            () -> i_2 {
            override fun invoke(): i_2 {
                return fragment.errorFragmentFactory(true)
            }
        }
