/*
 * Back navigation of the community conduct screens: leaves the screen by popping the hosting
 * fragment's back stack entry.
 */
package app.conduct

import androidx.fragment.app.Fragment

class OnBackClick(private val fragment: Fragment) {
    fun host() {
        fragment.parentFragmentManager.popBackStack()
    }
}
