/*
 * Runnable that loads an image URL into an ImageView with Glide using a cross-fade. It applies the
 * optional crop or fit settings and an error image, and does nothing when the view has no context
 * or its Activity is finishing or destroyed.
 */
package app.binding

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageUrlLoader(
    private val view: ImageView,
    private val placeholderResId: Int?,
    private val errorResId: Int?,
    private val url: String,
    private val centerCrop: Boolean,
    private val fitCenter: Boolean
) : Runnable {
    override fun run() {
        val context = view.context ?: return
        // Glide rejects requests tied to a destroyed Activity, so the load is skipped instead.
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return
        // With no placeholder id, the error image falls back to a plain colour drawable.
        val requestBuilder = Glide.with(view).load(url)
            .error(placeholderResId ?: ColorDrawable(ContextCompat.getColor(view.context, 2131099823)))
            .transition(DrawableTransitionOptions.withCrossFade())
        if (centerCrop) requestBuilder.centerCrop()
        if (fitCenter) requestBuilder.fitCenter()
        // A given errorResId replaces the error image set above.
        if (errorResId != null) requestBuilder.error(errorResId)
        requestBuilder.into(view)
    }
}
