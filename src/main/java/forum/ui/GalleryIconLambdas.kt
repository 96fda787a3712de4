/*
 * Holds a single shared composable lambda that draws a gallery icon from a painter resource, with
 * "Gallery" as its content description, and skips the draw when the composer reports nothing
 * changed.
 */
package forum.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

object GalleryIconLambdas {
    val galleryIconLambda = composableLambdaInstance(
        -1834693561,
        false,
        GalleryIconLambda()
    )

    class GalleryIconLambda : Function2<Composer, Int, kotlin.Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if ((p2 and 11) == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                Icon(painterResource(2131231896, p1, 0), "Gallery", null, Y0.L_2.f, p1, 3128, 4)
            }
        }

    }
}
