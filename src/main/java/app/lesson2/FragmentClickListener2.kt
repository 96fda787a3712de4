/*
 * A shared click handler whose type picks the action. 0 binds the campaign card on a
 * ShareVideoSheet, and 1 shows an image hint on a PreScreenFragment. Any other value launches
 * loadReview in the ReviewFragment view model's scope.
 */
package app.lesson2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FragmentClickListener2(
    private val type: Int,
    private val fragment: Fragment): View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.apply {
            // The fragment must match its type, or the cast throws ClassCastException.
            when (type)
            {
                0 ->
                {
                    (fragment as ShareVideoSheet).bindCampaignCard()
                    return
                }
                1 ->
                {
                    (fragment as PreScreenFragment).showImageHint("occl2_2_1_em_d")
                    return
                }
                else ->
                {
                    (fragment as ReviewFragment).viewModel.value.run {
                        viewModelScope.launch {
                            loadReview()
                        }
                    }
                    return
                }
            }
        }


    }
}
