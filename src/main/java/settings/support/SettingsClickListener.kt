/*
 * Dispatches clicks by action code to one of five fragment types: opening a link, setting a
 * playback flag, committing a fragment transaction, showing an image hint, or dismissing the
 * guides screen and clearing a per-user first-time flag. Each code must be paired with a host of
 * the matching type, because the cast fails otherwise.
 */
package settings.support

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.lesson2.ClickableHintFragment
import app.lesson2.PrescreenOverlayFragment
import app.lesson2.PreScreenFragment
import app.gridscreen.GuidesFragment
import com.lorsaria.amped.core.MyApp
import androidx.lifecycle.ViewModelProvider
import viewmodels.LessonPlaybackViewModel

class SettingsClickListener(private val action: Int, private val fragment: Fragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment as SupportFragment).openUrl("https://www.company.example/privacy")
            }

            1 -> {
                (fragment as ClickableHintFragment).run {
                    // Safe calls make this a no-op while the fragment has no activity.
                    activity?.let { ViewModelProvider(it)[LessonPlaybackViewModel::class.java] }?.isPlaybackActive?.setValue(true)
                }
            }

            2 -> {
                (fragment as PrescreenOverlayFragment).run {
                    requireActivity().supportFragmentManager.commit {
                        remove(fragment)
                    }
                }
            }

            3 -> {
                (fragment as PreScreenFragment).showImageHint(
                    "occl3_2_1_g_am"
                )
            }

            else -> {
                (fragment as GuidesFragment).run {
                    dismiss()
                    val preferences = MyApp.getInstance().coreComponent
                    val user =
                        MyApp.getInstance().syncDataStore.getUserId().toString()
                    // The key is prefixed with the current user id, for example
                    // "42_firstTimeGuides", and commit() writes the change synchronously before
                    // onClick returns.
                    preferences.pref.edit().apply {
                        putBoolean("${user}_firstTimeGuides", false)
                        commit()
                    }

                }
            }
        }
    }
}
