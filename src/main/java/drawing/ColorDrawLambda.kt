/*
 * Callback holding a color; each call draws the content, then a rectangle of that color over it.
 */
package drawing

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.internal.Lambda

class ColorDrawLambda(val color: Long) :
    Lambda<Unit>(1),
    (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        drawScope.drawRect(Color(color.toULong()))
    }
}
