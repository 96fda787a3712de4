/*
 * The pre-screens' next button: it turns to the next page; on the last page an audio lesson ends
 * (its screen exits) and a game lesson goes on to the game, the pre-screens being done.
 */
package app.lesson2

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PrescreenPagerBinding
import viewmodels.LoadingViewModel

class NextButtonClickListener(
    private val binding: PrescreenPagerBinding,
    private val fragment: PrescreenFragment2,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pager = binding.pager
        val lastPage = (pager.adapter?.itemCount ?: 1) - 1
        if (pager.currentItem < lastPage) {
            pager.setCurrentItem(pager.currentItem + 1, true)
            return
        }
        val loading = ViewModelProvider(fragment.requireActivity())[LoadingViewModel::class.java]
        if (loading.lessonActivityData.lessonData.isAudio) {
            loading.lessonLoaded.setValue(true)
        } else {
            loading.finishPrescreen()
        }
    }
}
