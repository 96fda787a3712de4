package com.lorsaria.amped

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** What a screen shows: the view tree, and inside a Compose view its semantics (texts). */
object ViewDump {
    fun texts(root: View): List<String> = lines(root).mapNotNull { Regex("\"(.*)\"").find(it)?.groupValues?.get(1) }

    fun lines(view: View, depth: Int = 0, out: MutableList<String> = mutableListOf()): List<String> {
        val pad = "  ".repeat(depth)
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out += pad + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
            ((view as? TextView)?.let { " \"${it.text}\"" } ?: "")
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) lines(view.getChildAt(i), depth + 1, out)
        return out
    }

    private fun semantics(node: SemanticsNode, depth: Int, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "  ".repeat(depth) + "Text \"$it\"" }
        node.children.forEach { semantics(it, depth + 1, out) }
    }

    /**
     * Draws [view] once. Robolectric never draws a window, and Compose lays out a change that cannot
     * resize its root (content swapped inside a fixed-size box, a lazy grid filled later) in its
     * draw pass, so without a frame such content stays unmeasured. Drawing needs native graphics
     * (`@GraphicsMode(NATIVE)` on the test class).
     */
    fun frame(view: View) = view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))

    /** The Compose root inside [view], if any. */
    fun findRoot(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) } }

    /** The first view under [root] (itself included, depth first) that [accept]s. */
    fun find(root: View, accept: (View) -> Boolean): View? =
        root.takeIf(accept) ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), accept) } }

    /** The shown text view under [root] that reads [label]. */
    fun shownText(root: View, label: String): View? = find(root) { it is TextView && it.text.toString() == label && it.isShown }

    /** The deepest node under [node] that [accept]s and shows [label]. */
    fun find(node: SemanticsNode, label: String, accept: (SemanticsNode) -> Boolean): SemanticsNode? {
        node.children.forEach { child -> find(child, label, accept)?.let { return it } }
        return node.takeIf { accept(it) && hasText(it, label) }
    }

    /** The deepest node under [node] whose description holds [description]. */
    fun described(node: SemanticsNode, description: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { described(it, description) }
            ?: node.takeIf { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    fun clickable(node: SemanticsNode, label: String): SemanticsNode? = find(node, label) { it.config.contains(SemanticsActions.OnClick) }

    fun hasText(node: SemanticsNode, label: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            node.children.any { hasText(it, label) }
}
