package com.lorsaria.amped.home

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.lorsaria.amped.Launch
import com.lorsaria.amped.ViewDump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The screens from the start on a phone of 360 x 740 dp, reached by touches (a finger's down and up
 * at a control's centre): each shown control of each open window has a size, lies on the screen (or
 * in a list that scrolls) and takes the touch at its centre itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SmallScreenWalkTest {
    @get:Rule val start = HomeFromLauncher()
    private lateinit var activity: Activity

    @Test
    fun eachControlFromTheStartIsOnTheScreenAndTakesATouch() {
        activity = start.start()
        settle()
        touchNode(ViewDump.clickable(composeRoot(), "CANCEL")!!) // the first-time pop-up
        checkControls("home")
        touchNode(generateSequence(ViewDump.described(composeRoot(), "Settings")) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) })
        val home = activity
        activity = Launch.start(shadowOf(home).nextStartedActivity)
        for (tab in listOf("Account", "Support", "Troubleshooting", "Audio")) {
            val tabView = ViewDump.find(activity.window.decorView) { it is TextView && it.text.toString() == tab }!!.parent as View
            touch(tabView)
            assertTrue(tab, tabView.isSelected)
            checkControls(tab)
        }
        touch(ViewDump.find(activity.window.decorView) { it.isClickable && it.isShown && it is android.widget.ImageButton }!!) // close
        assertTrue(activity.isFinishing)
        activity = home
        touchNode(ViewDump.clickable(composeRoot(), "Guitar Basics")!!)
        activity = Launch.start(shadowOf(home).nextStartedActivity)
        settle()
        checkControls("lessons menu")
    }

    /** The open activity's window and the windows over it. */
    private fun windows() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }.let { it.drop(it.indexOf(activity.window.decorView)) }

    /** The topmost window that shows Compose content. */
    private fun composeWindow(): View = windows().last { w -> ViewDump.findRoot(w)?.let { (it as View).isShown } == true }

    private fun composeRoot(): SemanticsNode = ViewDump.findRoot(composeWindow())!!.semanticsOwner.unmergedRootSemanticsNode

    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        windows().forEach { ViewDump.frame(it) }
        Thread.sleep(20)
    }

    private fun touchAt(root: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touchAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    private fun touchNode(node: SemanticsNode) = node.boundsInWindow.center.let { touchAt(composeWindow(), it.x, it.y) }

    /** Every fault of the shown controls of the open windows: 0 px, off the screen, or a touch at the centre that lands elsewhere. */
    private fun checkControls(screen: String) {
        val faults = windows().flatMap { root -> faults(root, root) }
        assertEquals("$screen: controls 0 px, off the screen or not reached by a touch", emptyList<String>(), faults)
    }

    private fun faults(root: View, view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (!view.isClickable || view === root) null else {
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { (view as? TextView)?.text?.takeIf { it.isNotBlank() } ?: view.javaClass.simpleName }
            val seen = Rect()
            val scrolls = generateSequence(view.parent) { it.parent }.any { it is androidx.core.view.ScrollingView || it is android.widget.ScrollView || it is android.widget.HorizontalScrollView }
            when {
                view.width == 0 || view.height == 0 -> "$name is 0 px"
                !view.getGlobalVisibleRect(seen) || seen.width() * 2 < view.width || seen.height() * 2 < view.height -> "$name is off the screen".takeUnless { scrolls }
                else -> hit(root, seen.centerX(), seen.centerY()).let { hit ->
                    "a touch on $name lands on ${hit?.javaClass?.simpleName}".takeUnless { hit == null || hit === view || isInside(hit, view) || isInside(view, hit) }
                }
            }
        }
        return listOfNotNull(own) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { faults(root, g.getChildAt(it)) } } ?: emptyList())
    }

    /** The clickable view that a touch at ([x], [y]) reaches: the topmost child under it first, as a view group hands a touch on. */
    private fun hit(view: View, x: Int, y: Int): View? {
        val box = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(box) || !box.contains(x, y)) return null
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.sortedBy { it.z }.reversed().firstNotNullOfOrNull { hit(it, x, y) }?.let { return it } }
        return view.takeIf { it.isClickable }
    }

    private fun isInside(view: View, group: View) = generateSequence(view.parent) { it.parent }.any { it === group }
}
