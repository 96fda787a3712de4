/*
 * Holds a content value and its change bits so that the content screen can be called again later
 * with any composer.
 */
package app.compose

import E0.N0_2
import E0.j_2
import model.ContentModel

class CapturedContentLambda(
    @JvmField val content: ContentModel?,
    @JvmField val changed: Int,
) : (j_2, Int) -> Unit {
    override operator fun invoke(
        composer: j_2,
        flags: Int,
    ) {
        // Re-runs the composable with the captured argument and adjusted change flags.
        ContentScreen.content(content, composer, N0_2.C(changed or 1))
    }
}
