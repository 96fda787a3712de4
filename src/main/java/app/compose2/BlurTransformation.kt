/*
 * Adapts blurBitmap to BitmapTransformation, with a fixed key that names a 25.0 radius.
 */
package app.compose2

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(val context: Context) : Transformation {

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        return input.blurBitmap(context)
    }

    override val cacheKey: String
        get() = "BlurTransformation(radius=25.0)"
}
