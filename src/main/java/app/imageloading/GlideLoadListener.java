/*
 * Reacts to the outcome of one image load: onLoadFailed receives a GlideException and onResourceReady the loaded
 * Drawable. A failure spends the shared retry counter and posts a new GlideLoadRunnable while
 * budget remains. Once the budget is spent, it shows the fallback view and reports the failure. A
 * success hides the views, reports any retried success and fires onSuccess.
 */
package app.imageloading;

import kotlin.jvm.functions.Function0;

import app.tasks.MessageBuilder;

import logging.Logger;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;

import crash.CrashReporter;

import java.util.concurrent.atomic.AtomicInteger;

public final class GlideLoadListener implements RequestListener<Drawable> {
    public final AtomicInteger retryCount;
    public final Function0<?> onSuccess;
    public final ImageView imageView;
    public final View loadingView;
    public final View spinnerView;
    public final View fallbackView;
    public final String imageUrl;
    public final RequestBuilder<Drawable> requestBuilder;

    public GlideLoadListener(Function0<?> onSuccess, View spinnerView, View loadingView, View fallbackView, ImageView imageView, RequestBuilder requestBuilder, String imageUrl, AtomicInteger retryCount) {
        this.retryCount = retryCount;
        this.imageView = imageView;
        this.spinnerView = spinnerView;
        this.loadingView = loadingView;
        this.fallbackView = fallbackView;
        this.imageUrl = imageUrl;
        this.onSuccess = onSuccess;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // getAndDecrement tests the value before lowering it. With a counter starting at 2 the
        // checks see 2, 1 and then 0, which gives two retries and three attempts, and the counter
        // ends at -1.
        if (this.retryCount.getAndDecrement() > 0) {
            Logger.log.warn("Glide load failed, retrying...");
            // The retry is queued through View.post, so it runs later on the UI thread rather than
            // inside this call.
            this.imageView.post(new GlideLoadRunnable(
                    this.onSuccess,
                    this.spinnerView,
                    this.loadingView,
                    this.fallbackView,
                    this.imageView,
                    this.requestBuilder,
                    this.imageUrl,
                    this.retryCount));
            return false;
        }
        this.spinnerView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.fallbackView.setVisibility(View.VISIBLE);
        // 2 minus the counter gives the attempts made: a counter that started at 2 and ended at -1
        // gives 3.
        String msg = "Glide load failed after " + (2 - this.retryCount.get()) + " tries: " + (glideException != null ? glideException.getMessage() : null);
        IllegalStateException exception = new IllegalStateException(msg);
        CrashReporter.INSTANCE.report(
                Logger.log,
                MessageBuilder.build("setHandleCrashToCrashlytics: ", exception),
                new Object[0], exception);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resourceObj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) resourceObj;
        this.spinnerView.setVisibility(View.GONE);
        this.fallbackView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        Logger.log.debug("loading success after " + (2 - this.retryCount.get()) + " fails");
        // Only a success that came after one or more failures, seen as a counter below 2, is
        // reported; for example, a counter of 1 reports the URL "after 1 fails".
        if (this.retryCount.get() < 2) {
            String msg = "Glide load success for " + this.imageUrl + " after " + (2 - this.retryCount.get()) + " fails ";
            IllegalStateException e = new IllegalStateException(msg);
            CrashReporter.INSTANCE.report(
                    Logger.log,
                    MessageBuilder.build("setHandleCrashToCrashlytics: ", e),
                    new Object[0],
                    e);
        }
        // onSuccess runs last, after the views are hidden and any report is sent.
        this.onSuccess.invoke();
        return false;
    }
}
