/*
 * Adapts blurBitmap to BitmapTransformation, with a fixed key that names a 25.0 radius.
 */
package app.compose2

import android.content.Context
import android.graphics.Bitmap
import imaging.BitmapTransformation

class BlurTransformation(val context: Context) : BitmapTransformation {

    override fun transform(input: Bitmap): Bitmap {
        return blurBitmap(input, context)
    }

    override fun key(): String {
        return "BlurTransformation(radius=25.0)"
    }
}
