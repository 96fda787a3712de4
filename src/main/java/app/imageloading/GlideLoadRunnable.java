/*
 * Starts one image load attempt: it attaches a new GlideLoadListener to the request builder and
 * loads into the image view. On failure the listener posts a fresh instance of this class, so the
 * two alternate and share one AtomicInteger as the retry budget.
 */
package app.imageloading;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class GlideLoadRunnable implements Runnable {
    public final RequestBuilder requestBuilder;
    public final ImageView imageView;
    /**
     * Shared with every listener and runnable of the same load, and never reset here.
     */
    public final AtomicInteger retryCount;
    public final View spinnerView;
    public final View fallbackView;
    public final View contentView;
    public final String imageUrl;
    public final Function0<?> onSuccess;

    public GlideLoadRunnable(Function0<?> onSuccess, View spinnerView, View fallbackView, View contentView, ImageView imageView, RequestBuilder requestBuilder, String imageUrl, AtomicInteger retryCount) {
        this.requestBuilder = requestBuilder;
        this.imageView = imageView;
        this.retryCount = retryCount;
        this.spinnerView = spinnerView;
        this.fallbackView = fallbackView;
        this.contentView = contentView;
        this.imageUrl = imageUrl;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void run() {
        // Views reach the listener by position. The fallbackView and contentView held here arrive
        // there as loadingView and fallbackView, and the listener hands them back in the same
        // order.
        this.requestBuilder
                .listener(new GlideLoadListener(
                        this.onSuccess,
                        this.spinnerView,
                        this.fallbackView,
                        this.contentView,
                        this.imageView,
                        this.requestBuilder,
                        this.imageUrl,
                        this.retryCount
                ))
                .into(this.imageView);
    }
}
