/*
 * The personal-journey loading ring (LoadingJourneyScreen): a faint full circle (JourneyDotDrawer)
 * under a ring that fills clockwise with its percentage written inside (ProgressLabelDrawer), from
 * 0 to 100 in three seconds; onEnd runs once it is full. ShowScreenContent is the rating page's
 * picture (ContentScreen).
 */
package app.compose2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.imageloading.DeviceType
import app.onboarding.ScreenContent

@Composable
fun LoadingAnimation(onEnd: () -> Unit) {
    val started = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { started.value = true }
    val percentage by animateFloatAsState(
        targetValue = if (started.value) 100f else 0f,
        animationSpec = tween(durationMillis = 3000, easing = LinearEasing),
        label = "journeyLoading",
        finishedListener = { onEnd() },
    )
    val textMeasurer = rememberTextMeasurer()
    Box(Modifier.size(200.dp)) {
        Canvas(Modifier.size(200.dp), onDraw = JourneyDotDrawer(6f, 2f, Color.White.copy(alpha = 0.3f)))
        Canvas(Modifier.size(200.dp), onDraw = ProgressLabelDrawer(12f, percentage, Color.Blue, 6f, textMeasurer))
    }
}

/** The rating page's picture, sized for the device like the other onboarding images. */
@Composable
fun ShowScreenContent(screenType: DeviceType) {
    ScreenContent(screenType, 2131230920)
}
