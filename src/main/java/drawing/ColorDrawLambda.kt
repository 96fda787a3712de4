/*
 * Callback holding a color; each call runs y1 on the scope, then d_2.u0 with color.
 */
package drawing

import a1.b_2
import a1.d_2
import kotlin.jvm.internal.Lambda

class ColorDrawLambda(val color: Long) :
    Lambda<Unit>(1),
    (b_2) -> Unit {
    override fun invoke(drawScope: b_2) {
        drawScope.y1()
        d_2.u0(drawScope, color, 0L, 0L, 0f, 126)
    }
}
