/*
 * Runs one of several small UI jobs as a Runnable; mode picks the job and the type that target is
 * cast to. Mode 1 moves toolbar controls between a basic row and an extra row so the basic row
 * fits the container's inner width, and shows an overflow button when it has to move any. Mode 2
 * requests a layout. These three are library lambdas (an R8 merge); its fourth mode, the app's,
 * is VideoFragment.showTopStatusBar.
 */
package app.ui

import android.view.View
import com.google.android.material.textfield.TextInputLayout

class ViewTask(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val owner = target as U8.p_2
                owner.d.i(Q3.d_2(owner))
            }
            1 -> {
                val manager = target as f4.j_2
                val basicControls = manager.f
                if (basicControls != null) {
                    val extraControls = manager.g
                    if (extraControls != null) {
                        val container = manager.a
                        // Usable width excludes horizontal padding, for example a width of 400
                        // with 16 padding on each side gives 368.
                        val availableWidth = container.width - container.paddingLeft - container.paddingRight
                        // Move every extra control except the last one back into the basic controls
                        while (extraControls.childCount > 1) {
                            // Taking the second-to-last child each time and inserting it at index
                            // 0 keeps the original order and leaves the last extra child in place,
                            // so [A, B, C, X] puts A, B, C at the front of the basic row.
                            val index = extraControls.childCount - 2
                            val child = extraControls.getChildAt(index)
                            extraControls.removeViewAt(index)
                            basicControls.addView(child, 0)
                        }
                        val overflowButton = manager.k
                        if (overflowButton != null) {
                            overflowButton.visibility = View.GONE
                        }
                        var occupiedWidth = f4.j_2.c(manager.i)
                        // The basic row's last child is never counted or moved, because both loops
                        // stop before endIndex.
                        val endIndex = basicControls.childCount - 1
                        for (i in 0 until endIndex) {
                            occupiedWidth += f4.j_2.c(basicControls.getChildAt(i))
                        }
                        if (occupiedWidth > availableWidth) {
                            if (overflowButton != null) {
                                overflowButton.visibility = View.VISIBLE
                                // Once the overflow button is visible, its own share joins the
                                // total that must fit.
                                occupiedWidth += f4.j_2.c(overflowButton)
                            }
                            // Collect leading basic controls until the rest fits
                            val movedViews = ArrayList<View>()
                            // Controls are taken from the front until the total fits: with 300
                            // available, a total of 380 and leading shares of 50 and 40, the total
                            // drops to 330 and then 290, so two controls move.
                            for (i in 0 until endIndex) {
                                val child = basicControls.getChildAt(i)
                                occupiedWidth -= f4.j_2.c(child)
                                movedViews.add(child)
                                if (occupiedWidth <= availableWidth) {
                                    break
                                }
                            }
                            if (movedViews.isNotEmpty()) {
                                basicControls.removeViews(0, movedViews.size)
                                for (view in movedViews) {
                                    // Each moved control goes just before the extra row's last
                                    // child, so they keep their order.
                                    extraControls.addView(view, extraControls.childCount - 1)
                                }
                            }
                            // Returning here leaves the extra-controls scroll view as it is when
                            // the controls overflowed.
                            return
                        }
                        val scrollView = manager.h
                        // When everything fits, a visible extra-controls scroll view is hidden;
                        // the isStarted check keeps a running hide animation from restarting.
                        if (scrollView != null && scrollView.visibility == View.VISIBLE) {
                            val hideAnimator = manager.r
                            if (!hideAnimator.isStarted) {
                                manager.q.cancel()
                                hideAnimator.start()
                            }
                        }
                    }
                }
            }
            2 -> (target as TextInputLayout).d.requestLayout()
        }
    }
}
