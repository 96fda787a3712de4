/*
 * Glide request listener that only logs, recording failures with their exception and successes
 * with the drawable currently in the host's lesson image view.
 */
package app.home.lessons

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.Logger

class ImageLoadListener(val host: LearnFragment) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Logger.instance.logError("load image error $e ${e?.message}")
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // host.binding is dereferenced with !!, so this throws if the load finishes after the
        // host's binding is cleared.
        Logger.instance.logDebug("load image ready ${host.binding!!.chapterBinding.iconImage.drawable}")
        return false // if you want to show the image return false, and if not return true
    }
}
