package app.solberix

import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.R
import app.lesson2.PreScreenFragment
import app.lesson2.ShareVideoSheet
import logging.Logger

class FragmentClickHandler(val type: Int, val fragment: Fragment) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val veldeViaSagaFragment = fragment as VeldeViaSagaFragment
                Logger.error("onClick song saga copyright button")
                FirebaseCrashlytics.getInstance().log("onClick song saga copyright button")
                // The document fragment is added over contentMain rather than replacing it, and
                // the back-stack entry lets Back remove it again; the !! on supportFragmentManager
                // throws if it is null.
                veldeViaSagaFragment.requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.contentMain, veldeViaSagaFragment.swapRepositoryHolder)
                    .addToBackStack(veldeViaSagaFragment.swapRepositoryHolder.tag)
                    .commit()
            }
            1 -> {
                val shareVideoSheet = fragment as ShareVideoSheet
                Logger.info("shared clicked")
                val shareClicked = shareVideoSheet.viewModel.shareFlow
                shareClicked.value = true
            }
            else -> {
                val preScreenFragment = fragment as PreScreenFragment
                preScreenFragment.showImageHint("occl2_2_1_em_am")
            }
        }
    }
}
