/*
 * One click listener serving two screens. Code 0 moves the troubleshooting pager forward, or
 * closes the dialog on the last page. Any other code works on a video fragment's player and flips
 * the volume button icon. Each code expects its own payload types in initialMota and other.
 */
package app.troubleshoot

import android.view.View
import app.ui.binding.CardPagerBinding
import app.ui.binding.VideoControlsBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.videofragment.VideoFragment

class TroubleshootClickListener(private val mota: Int, private val initialMota: Any, private val other: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mota) {
            0 -> {
                val inflate = initialMota as CardPagerBinding
                val fragment = other as TroubleshootDialogFragment
                val viewPager = inflate.troubleShootViewPager
                // The last index is the page count minus one. With three pages, clicks on items 0
                // and 1 advance and a click on item 2 dismisses. With null items the limit is 0,
                // so the first click dismisses.
                if (viewPager.currentItem >= (fragment.secondaryViewModel.items.value?.let { it.size - 1 }
                        ?: 0)
                ) {
                    fragment.dialog?.dismiss()
                } else {
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                    // Asks for a fresh layout after the page jump.
                    viewPager.requestLayout()
                }
            }

            else -> {
                val initInteractors = initialMota as VideoFragment
                val videoControlsBinding = other as VideoControlsBinding
                val obj = initInteractors.player
                // With no player, the click does nothing.
                if (obj != null) {
                    val f = obj.volume
                    val volumeButton = videoControlsBinding.volumeButton
                    // This is an exact float comparison. The volume becomes 1.0f only when it is exactly
                    // 0.0f. Any other value, such as 0.5f, mutes it and shows the off icon.
                    if (f == 0.0f) {
                        obj.volume = 1.0f
                        volumeButton.setImageResource(R.drawable.ic_volume_on)
                        return
                    }
                    obj.volume = 0.0f
                    volumeButton.setImageResource(R.drawable.ic_volume_off)
                }
            }
        }
    }
}
