/*
 * Shows a check mark Lottie animation from a raw resource, either in a plain padded form or in a
 * form that reports completion. In the reporting form, animation progress drives a LaunchedEffect
 * that raises a remembered flag. The raised flag brings LocalVoiceOver into composition, and its
 * trailing lambda lowers the flag and calls onAnimationEnd.
 */
package checkmark

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import audioutils.LocalVoiceOver
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Loads the composition for resId and passes its current value to LottieAnimation with 16 dp
 * padding.
 */
@Composable
fun CheckMarkAnimation(resId: Int = 2131820599) {
    val jVar = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    val modifier = Modifier.padding(16.dp)
    LottieAnimation(
        jVar.value,
        modifier
    )
}

@Composable
fun CheckMarkAnimationWithCallback(
    modifier: Modifier,
    resId: Int,
    skipAnimation: Boolean = false,
    onAnimationEnd: () -> Unit
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    // With skipAnimation set, no animation state is created, so lottieState is null and no effect
    // is launched.
    val lottieState =
        if (!skipAnimation) {
            animateLottieCompositionAsState(
                composition.value,
                true,
                false,
                false,
                null,
                1.0f,
                1
            )
        } else {
            null
        }
    val mState = remember { mutableStateOf(false) }
    if (!skipAnimation && lottieState != null) {
        // Because the effect is keyed on progress, it restarts on every progress change and
        // rechecks the stop condition.
        LaunchedEffect(lottieState.progress) {
            // The animation counts as finished once it stopped playing past 70 %
            if (!lottieState.isPlaying && lottieState.progress >= 0.7f) {
                mState.value = true
            }
        }
    }
    LottieAnimation(
        composition.value,
        {
            if (skipAnimation) {
                1.0f
            } else {
                lottieState?.progress ?: 0.0f
            }
        },
        modifier
    )
    if (mState.value) {
        val context = LocalContext.current
        LocalVoiceOver(
            context,
            2131820554,
            // Named, so the call stays on the audio voice-over and not the message-card overload.
            onCompletion = {
                // Clearing the flag first drops LocalVoiceOver from the next recomposition so it
                // is not composed again, and then the caller is told.
                mState.value = false
                onAnimationEnd()
            }
        )
    }
}
