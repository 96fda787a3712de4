/*
 * Runs one of two actions chosen by mode. Mode 0 blocks the author of a post. Any other mode
 * compares the scroll accessor values with the last recorded ones and, when they changed,
 * refreshes the delegate's nodes. The recorded values are updated at the end of every call in that
 * mode.
 */
package forum.ui

import forum.ui2.ForumPostsAndCommentsUIModel
import app.forum.viewmodel.ForumViewModel

class ProfileClickAction(
    private val mode: Int,
    private val holder: Any?,
    private val target: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 expects holder to be a ForumViewModel and target a
                // ForumPostsAndCommentsUIModel.
                val profile = (target as ForumPostsAndCommentsUIModel).profile
                (holder as ForumViewModel).blockUser(profile)
            }
            else -> {
                val scrollScope = holder as r1.b1_2
                val xAccessor = scrollScope.e
                val yAccessor = scrollScope.f
                val lastX = scrollScope.c
                val lastY = scrollScope.d
                // The delta is the accessor's current value minus the recorded one; recorded 10
                // and current 25 give 15. A missing accessor or recorded value counts as 0.
                val dx = if (xAccessor != null && lastX != null) {
                    ((xAccessor.a as Function0<*>).invoke() as Number).toFloat() - lastX
                } else {
                    0f
                }
                val dy = if (yAccessor != null && lastY != null) {
                    ((yAccessor.a as Function0<*>).invoke() as Number).toFloat() - lastY
                } else {
                    0f
                }
                // With no movement on either axis, the node refresh is skipped entirely.
                if (dx != 0f || dy != 0f) {
                    val delegate = target as androidx.compose.ui.platform.d_2
                    val nodeId = delegate.E(scrollScope.a)
                    val focusedNode = delegate.t().c(delegate.n) as r1.d1_2?
                    if (focusedNode != null) {
                        // An IllegalStateException while setting bounds on the focused node is
                        // swallowed, so the rest of the refresh still runs.
                        try {
                            val nodeInfo = delegate.o
                            if (nodeInfo != null) {
                                val bounds = delegate.k(focusedNode)
                                nodeInfo.a.setBoundsInScreen(bounds)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    // The node with id delegate.n gets new bounds before invalidate is called on
                    // delegate.d; the scrolled node is looked up only afterwards.
                    delegate.d.invalidate()
                    val scrolledNode = delegate.t().c(nodeId) as r1.d1_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c_4
                            // Each accessor is recorded against the node id only when it exists.
                            // delegate.A runs only when the node, its semantics node and its
                            // layout node are all present.
                            if (layoutNode != null) {
                                if (xAccessor != null) delegate.q.i(nodeId, xAccessor)
                                if (yAccessor != null) delegate.r.i(nodeId, yAccessor)
                                delegate.A(layoutNode)
                            }
                        }
                    }
                }
                // Stores the current values after the deltas are used, so the next call measures
                // movement from this point; a null accessor leaves its recorded value unchanged.
                if (xAccessor != null) scrollScope.c = (xAccessor.a as Function0<*>).invoke() as Float?
                if (yAccessor != null) scrollScope.d = (yAccessor.a as Function0<*>).invoke() as Float?
            }
        }
    }
}
