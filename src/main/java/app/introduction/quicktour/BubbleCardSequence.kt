/*
 * Runs a one-shot card swap on the given scope: progress animates to 0 over half the duration,
 * both shared states are overwritten and onNext runs, then progress animates back to 1.
 */
package app.introduction.quicktour

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun BubbleCardSequence(
    scope: CoroutineScope,
    progress: Animatable<Float, AnimationVector1D>,
    durationMillis: Int,
    text: String,
    iconRes: Int,
    onNext: () -> Unit,
    labelState: MutableState<String>,
    iconResState: MutableState<Int>
) {
    scope.launch {
        // Integer division, so an odd duration such as 301 gives 150 per half and the swap lasts
        // 300 ms.
        val halfDuration = durationMillis / 2
        // Animate out, swap the card content, then animate back in
        progress.animateTo(0f, tween(halfDuration, easing = FastOutSlowInEasing))
        labelState.value = text
        iconResState.value = iconRes
        onNext()
        progress.animateTo(1f, tween(halfDuration, easing = FastOutSlowInEasing))
    }
}
