/*
 * Flattens a StyledText model into a Bundle: the text, each URL, style and image span as its own
 * span bundle, every styling attribute under its StyledText key, and the image as PNG bytes. The
 * class also fills two other callback roles: an event-listener invoker that does nothing, and a
 * task continuation that hands the finished task to FcmBroadcastProcessor.d.
 */
package app.solberix

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import app.motion.ensureSuccess
import events.EventListeners
import functions.Mapper
import listeners.PlayerListener
import text.ImageSpan
import text.SpanBundles
import text.StyleSpan
import text.StyledText
import text.UrlSpan
import java.io.ByteArrayOutputStream

class SpannedBundleMapper : Mapper, Continuation<Any?, Any?>, EventListeners.Invoker<PlayerListener> {
    override fun apply(model: Any): Any {
        // A model of any other type throws ClassCastException here.
        model as StyledText
        val bundle = Bundle()
        model.text?.let {
            bundle.putCharSequence(StyledText.KEY_TEXT, it)
            // Plain char sequences are stored as text only; span extraction needs a Spanned.
            if (it is Spanned) {
                val spanned: Spanned = it
                val bundles = mutableListOf<Bundle>()

                // Each span kind passes its own numeric tag to SpanBundles.create (1 URL, 2 style,
                // 3 image) along with its extra data; the kinds are walked in that order, so all
                // URL spans come before style spans, then image spans.
                spanned.getSpans(0, spanned.length, UrlSpan::class.java).forEach { span ->
                    val spanBundle = Bundle().apply {
                        putString(UrlSpan.KEY_URL, span.url)
                        putInt(UrlSpan.KEY_LINK_TYPE, span.linkType)
                    }
                    SpanBundles.create(
                        spanned,
                        span,
                        1,
                        spanBundle
                    ).also { bundles.add(it) }
                }

                spanned.getSpans(0, spanned.length, StyleSpan::class.java).forEach { span ->
                    val spanBundle = Bundle().apply {
                        putInt(StyleSpan.KEY_STYLE_TYPE, span.styleType)
                        putInt(StyleSpan.KEY_STYLE_FLAGS, span.styleFlags)
                        putInt(StyleSpan.KEY_STYLE_VALUE, span.styleValue)
                    }
                    SpanBundles.create(
                        spanned,
                        span,
                        2,
                        spanBundle
                    ).also { bundles.add(it) }
                }

                // Image spans carry no extra data, so null goes in place of a span bundle.
                spanned.getSpans(0, spanned.length, ImageSpan::class.java).forEach { span ->
                    SpanBundles.create(
                        spanned,
                        span,
                        3,
                        null
                    ).also { bundles.add(it) }
                }

                // The spans key is absent, not empty, when the text has no spans of these three
                // kinds.
                if (bundles.isNotEmpty()) {
                    bundle.putParcelableArrayList(StyledText.KEY_SPANS, ArrayList(bundles))
                }
            }
        }
        // Attribute keys are written whether or not text is present, so a model with null text
        // still yields a fully populated style bundle.
        bundle.putSerializable(StyledText.KEY_ALIGNMENT, model.alignment)
        bundle.putSerializable(StyledText.KEY_FONT, model.font)
        bundle.putFloat(StyledText.KEY_TEXT_SIZE, model.textSize)
        bundle.putInt(StyledText.KEY_TEXT_COLOR, model.textColor)
        bundle.putInt(StyledText.KEY_TEXT_STYLE, model.textStyle)
        bundle.putFloat(StyledText.KEY_LINE_SPACING, model.lineSpacing)
        bundle.putInt(StyledText.KEY_GRAVITY, model.gravity)
        bundle.putInt(StyledText.KEY_BACKGROUND_COLOR, model.backgroundColor)
        bundle.putFloat(StyledText.KEY_SHADOW_DX, model.shadowDx)
        bundle.putFloat(StyledText.KEY_LETTER_SPACING, model.letterSpacing)
        bundle.putFloat(StyledText.KEY_SHADOW_RADIUS, model.shadowRadius)
        bundle.putBoolean(StyledText.KEY_UNDERLINED, model.underlined)
        bundle.putInt(StyledText.KEY_MAX_LINES, model.maxLines)
        bundle.putInt(StyledText.KEY_SHADOW_COLOR, model.shadowColor)
        bundle.putFloat(StyledText.KEY_PADDING_TOP, model.paddingTop)
        model.image?.let {
            val bos = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument 0 does not lower image fidelity; the
            // compress result is handed to ensureSuccess.
            ensureSuccess(it.compress(Bitmap.CompressFormat.PNG, 0, bos))
            bundle.putByteArray(StyledText.KEY_IMAGE, bos.toByteArray())
        }
        return bundle
    }

    override fun invoke(listener: PlayerListener) {
        // No listener callback is needed for this event.
    }

    override fun then(task: Task<Any?>): Any? {
        return FcmBroadcastProcessor.d(task)
    }
}
