/*
 * The painter of a full-screen background image, kept across recompositions for the same image.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
fun rememberBackgroundPainter(drawableRes: Int): Painter = painterResource(drawableRes)
