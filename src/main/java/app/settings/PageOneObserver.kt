/*
 * On true, snaps the settings pager to page 1, records it as selected and shows the support
 * fragment in the header.
 */
package app.settings

import androidx.fragment.app.commit
import androidx.lifecycle.Observer

class PageOneObserver(private val fragment: SettingsFragment) : Observer<Boolean> {
    override fun onChanged(defaultVisibleBehavior: Boolean) {
        if (defaultVisibleBehavior) {
            fragment.binding!!.pager?.setCurrentItem(1, false)
            fragment.selectedPage = 1

            // Layouts without a header frame stop here.
            val frame = fragment.binding!!.header ?: return
            fragment.childFragmentManager.commit {
                replace(frame.id, fragment.supportFragment, null)
            }
        }
    }
}
