/*
 * Holds a single shared composable lambda that draws a gallery icon from a painter resource, with
 * "Gallery" as its content description, and skips the draw when the composer reports nothing
 * changed.
 */
package forum.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

object GalleryIconLambdas {
    val galleryIconLambda: @Composable () -> Unit = { GalleryIconLambda()() }

    class GalleryIconLambda : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Icon(painterResource(2131231896), "Gallery", tint = Color.White)
        }

    }
}
