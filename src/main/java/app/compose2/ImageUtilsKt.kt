/*
 * Loads remote images with Coil and draws them full size with crop scaling, with optional blur and
 * a dark overlay. On Android 12 and later the blur is a render effect on the drawing layer. On
 * older versions the pixels are blurred instead, either through blurBitmap or through a
 * BlurTransformation added to the request. PrefetchImage only enqueues a load and draws nothing.
 */
package app.compose2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Blurs the pixels into a new ARGB_8888 bitmap of the same size; the result is written to a
 * separate output bitmap rather than back into the receiver.
 */
fun Bitmap.blurBitmap(context: Context): Bitmap {
    // Hardware bitmaps cannot be read by RenderScript, so work on a software copy.
    val mutableOriginal = if (config == Bitmap.Config.HARDWARE) {
        copy(Bitmap.Config.ARGB_8888, true)
    } else {
        this
    }
    val output = Bitmap.createBitmap(mutableOriginal.width, mutableOriginal.height, Bitmap.Config.ARGB_8888)
    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, mutableOriginal)
    // The output allocation reuses the input's type, so its size and element format match the
    // bitmap that output was created from.
    val outputAlloc = Allocation.createTyped(rs, input.type)
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
        // This is the same value passed to BlurEffect on the Android 12+ path.
        setRadius(25f)
        setInput(input)
    }
    script.forEach(outputAlloc)
    // The copy into the bitmap must happen before rs.destroy releases the context that owns these
    // allocations.
    outputAlloc.copyTo(output)
    rs.destroy()
    return output
}

/**
 * Does the loading itself off the main thread and keeps the decoded bitmap in remembered state.
 * The placeholder resource fills the space until the bitmap arrives. When blur is set, a
 * translucent black layer is drawn on top.
 */
@Composable
fun BlurredAsyncImage(
    imageUrl: String,
    blur: Boolean,
    placeholderRes: Int
) {
    val context = LocalContext.current
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }

    // Keyed on imageUrl, so a new URL cancels the running load and starts another. The state is
    // not cleared, so the previous bitmap stays shown until the new one succeeds.
    LaunchedEffect(imageUrl) {
        withContext(Dispatchers.Default) {
            val result = context.imageLoader.execute(
                ImageRequest.Builder(context).apply {
                    data(imageUrl)
                }.build()
            )
            // Any non-success result leaves the state untouched, so the placeholder or the earlier
            // bitmap remains.
            if (result is SuccessResult) {
                bitmapState.value = (result.drawable as BitmapDrawable).bitmap
                // Before Android 12 there is no RenderEffect, so the bitmap itself is blurred.
                if (blur && Build.VERSION.SDK_INT < Build.VERSION_CODES.S && bitmapState.value != null) {
                    bitmapState.value = bitmapState.value?.let { it.blurBitmap(context) }
                }
            }
        }
    }

    val bitmap = bitmapState.value
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer {
                // On Android 12+ the stored bitmap stays sharp and the layer blurs it. On older
                // versions this is null because the bitmap was already blurred during loading.
                renderEffect =
                    if (blur && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        BlurEffect(25f, 25f, TileMode.Clamp)
                    } else {
                        null
                    }
            },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            alpha = 1.0f
        )
    } else {
        Image(
            painter = painterResource(placeholderRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    // Drawn after the image, this 30% black layer darkens whichever image is showing, including
    // the placeholder.
    if (blur) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))
        )
    }
}

/**
 * Lets AsyncImage load and display the URL. When blur is set, BlurTransformation is added on every
 * Android version. The request is built anew on each recomposition.
 */
@Composable
fun ImageWithOptionalBlur(
    imageUrl: String,
    blur: Boolean,
    fallbackRes: Int? = null
) {
    val context = LocalContext.current
    val requestBuilder = ImageRequest.Builder(context).apply {
        data(imageUrl)
        if (blur) {
            transformations(BlurTransformation(context))
        }
        fallbackRes?.let { error(it) }
        crossfade(true)
    }.build()

    AsyncImage(
        model = requestBuilder,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun GuidesImage(
    id: String,
    imageUrl: String,
    blur: Boolean
) {
    val context = LocalContext.current
    // The request is rebuilt only when id or blur changes. The memory cache entry is keyed by
    // "Guides_" plus id rather than by URL, with a suffix when the pixels themselves are blurred.
    val requestBuilder = remember(id, blur) {
        ImageRequest.Builder(context).apply {
            data(imageUrl)
            placeholder(2131231748)
            memoryCacheKey(
                if (blur && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) "Guides_" + id + "_blur" else "Guides_" + id
            )
            // Only older versions use the transformation; Android 12+ blurs in graphicsLayer
            // below, so the two blur paths never both apply.
            if (blur && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                transformations(BlurTransformation(context))
            }
            crossfade(true)
        }.build()
    }
    val painter = rememberAsyncImagePainter(requestBuilder)
    // Reading the painter's state here makes this composable recompose as loading moves from
    // Loading to Success or Error.
    val state = painter.state
    // The local placeholder stays visible until the image has finished loading.
    val isEmpty = when (state) {
        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading -> true
        is AsyncImagePainter.State.Success, is AsyncImagePainter.State.Error -> false
    }

    Box(modifier = Modifier) {
        // This image sits beneath the painter's image in the Box and is dropped once the state
        // reaches Success or Error.
        if (isEmpty) {
            Image(
                painter = painterResource(2131231748),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer {
                renderEffect =
                    if (blur && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        BlurEffect(25f, 25f, TileMode.Clamp)
                    } else {
                        null
                    }
            },
            contentScale = ContentScale.Crop
        )

        // The 40% black overlay is the last child, so it covers both images.
        if (blur) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f))
            )
        }
    }
}

/**
 * Enqueues a load of url into the app's image loader without drawing anything, and reruns only
 * when url changes. This lets later requests for the same data use what the loader has cached.
 */
@Composable
fun PrefetchImage(url: String) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    LaunchedEffect(url) {
        imageLoader.enqueue(
            ImageRequest.Builder(context).apply {
                data(url)
            }.build()
        )
    }
}
