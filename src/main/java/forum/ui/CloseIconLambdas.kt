/*
 * Holds a single shared composable lambda that draws a close icon with the content description
 * "Close", skipping the draw when the composer reports nothing changed.
 */
package forum.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object CloseIconLambdas {
    /**
     * The integer is the fixed group key the runtime uses for this lambda.
     */
    val closeIconLambda = composableLambdaInstance(
        -526187394,
        false,
        CloseIconLambda()
    )

    class CloseIconLambda : Function2<Composer, Int, kotlin.Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if ((p2 and 11) == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                Icon(y0.d_2.a(), "Close", null, Y0.L_2.f, p1, 3120, 4)
            }
        }

    }
}
