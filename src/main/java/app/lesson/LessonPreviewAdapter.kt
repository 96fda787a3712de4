/*
 * Creates one PreScreenFragment for each preview screen of a lesson. Each fragment gets a
 * PreScreenData built from the screen at its position, passed in a Bundle under the
 * "prescreen_data" key. Every created fragment is also stored in fragmentsByPosition by position.
 */
package app.lesson

import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import app.lesson2.PreScreenFragment
import com.lorsaria.amped.gameview.model.PreScreenData
import com.lorsaria.amped.models.PreviewScreen
import com.lorsaria.amped.plist_models.models.LessonData

class LessonPreviewAdapter(fragment: Fragment, lessonData: LessonData): FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    var selectedPage: Int? = null
    val fragmentsByPosition = SparseArray<PreScreenFragment>()

    /** The created pages under the name the pager reads them by. */
    val pageFragments: SparseArray<PreScreenFragment> get() = fragmentsByPosition
    val previewScreens: List<PreviewScreen>? = lessonData.lessonPreviewScreen

    /**
     * Returns zero when the lesson has no preview screen list.
     */
    override fun getItemCount(): Int = previewScreens?.size ?: 0
    
    override fun createFragment(position: Int): Fragment {
        val data = buildPreScreenData(position)
        val fragment = PreScreenFragment()
        fragment.setArguments(Bundle().apply {
            putParcelable("prescreen_data", data)
        })
        // Replaces any fragment already stored for this position.
        fragmentsByPosition.put(position, fragment)
        return fragment
    }

    /**
     * The total is passed only when there are two or more screens: with three screens, position 2
     * gives index 2 and total 3, while a single screen gives a null total. Music defaults to true
     * when unset, and a missing screen list gives an empty, non-video placeholder.
     */
    fun buildPreScreenData(i: Int): PreScreenData {
        return previewScreens?.let {
            PreScreenData(
                it[i].id,
                it[i].isVideo,
                i,
                if (it.size > 1) it.size else null,
                it[i].url,
                it[i].musicEnabled ?: true
            )
        } ?: PreScreenData("", false, i)
    }

}
