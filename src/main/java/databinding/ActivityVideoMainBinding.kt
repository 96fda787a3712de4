/*
 * View binding of a full-screen video screen (layout activity_video_main): the frame the player
 * fragment goes into.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.lorsaria.amped.R

class ActivityVideoMainBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityVideoMainBinding =
            ActivityVideoMainBinding(inflater.inflate(R.layout.activity_video_main, null, false) as FrameLayout)
    }
}
