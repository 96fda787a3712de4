/*
 * On back press it stops the loading animation, then finishes the host activity if one is
 * attached.
 */
package app.lesson2

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: LessonFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.binding!!.loadingAnimation.cancelAnimation()
        fragment.activity?.finish()
    }
}
