/*
 * On true, snaps the settings pager to page 2, records it as selected and shows the
 * troubleshooting fragment in the header.
 */
package app.settings

import androidx.fragment.app.commit
import androidx.lifecycle.Observer

class PageTwoObserver(private val fragment: SettingsFragment) : Observer<Boolean> {
    override fun onChanged(defaultVisibleBehavior: Boolean) {
        if (defaultVisibleBehavior) {
            fragment.binding!!.pager?.setCurrentItem(2, false)
            fragment.selectedPage = 2

            // Layouts without a header frame stop here.
            val frame = fragment.binding!!.header ?: return
            fragment.childFragmentManager.commit {
                replace(frame.id, fragment.troubleshootingFragment, null)
            }
        }
    }
}
