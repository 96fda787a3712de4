/*
 * Acts on a Boolean flag by case id: case 0 snaps the settings pager to page 3, records it and
 * shows the audio fragment in the header; any other case runs the owner's optional action, then
 * dismisses it.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.dialog.SettingsCallbackOwner

class PageThreeObserver(caseId: Int, fragment: Fragment) : Observer<Boolean> {
    val caseId = caseId
    val fragment = fragment

    override fun onChanged(defaultVisibleBehavior: Boolean) {
        when (caseId) {
            0 -> {
                if (defaultVisibleBehavior) {
                    settingsFragment.binding!!.pager?.setCurrentItem(3, false)
                    settingsFragment.selectedPage = 3

                    val frame = settingsFragment.binding!!.header ?: return
                    settingsFragment.childFragmentManager.commit {
                        replace(frame.id, settingsFragment.audioFragment, null)
                    }
                }
            }
            else -> {
                if (defaultVisibleBehavior) {
                    callbackOwner.onAction?.invoke()
                    callbackOwner.dismiss()
                }
            }
        }
    }

    /**
     * These getters cast on each use, so a wrong fragment type throws only once the flag turns
     * true.
     */
    val settingsFragment get() = fragment as SettingsFragment
    val callbackOwner get() = fragment as SettingsCallbackOwner
}
