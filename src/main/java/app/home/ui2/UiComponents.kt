/*
 * Reusable Compose building blocks for the home screens: looping Lottie loaders, a rounded
 * progress bar, a gradient session icon, text headers, a slide-in panel, a rank badge, a search
 * icon and a lifecycle hook. Each function is standalone and stateless except AnimatedPanel, which
 * keeps its own transition state, and LifecycleObserverEffect, which registers and removes an
 * observer on the given lifecycle. Shared look comes from app resources such as R.font.regular and
 * the highlight and text_primary colours.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorsaria.amped.R
import com.lorsaria.amped.home.RouteCallbackInvoker

@Composable
fun LoadingAnimation(
    modifier: Modifier = Modifier,
    rawRes: Int = R.raw.animation,
    iterations: Int = LottieConstants.IterateForever
) {
    // The composition is loaded asynchronously from the raw resource, so it is null at first and
    // the animation appears once parsing finishes; a new rawRes value starts a fresh load.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    LottieAnimation(
        composition = composition,
        iterations = iterations,
        modifier = modifier,
    )
}

@Composable
fun ProgressBar(progress: Float, color: Color, content: @Composable () -> Unit)
{
    var width by remember { mutableStateOf(0.25f)  }
    // fillMaxWidth(progress) sets the filled length, so progress is expected in 0 to 1; 0.4 draws
    // a bar 40% as wide as the parent.
    Box(modifier = Modifier.fillMaxWidth(progress).fillMaxSize())
    {
        Canvas(modifier = Modifier.fillMaxSize())
        {
            // The corner radius is a quarter of the bar's height, so a 40px tall bar gets 10px
            // corners.
            drawRoundRect(color = color, cornerRadius = CornerRadius(size.height * width))
        }
        content()
    }
}

@Composable
fun GradientSessionIcon(size: Float, colorLong: Color)
{
    // Half the icon's side in pixels; size 48 gives a 24dp radius, converted with the current
    // screen density so the gradient lines up with the circle drawn by the Box.
    val radius = with(LocalDensity.current) { size.dp.toPx() } / 2
    // The glyph takes two thirds of the circle, so size 48 leaves a 32dp icon centred with 8dp of
    // gradient around it.
    val spaceAvailable = (2f * size / 3f).dp

    // Solid colour up to 80% of the radius, then fading out towards the edge
    val brush = Brush.radialGradient(
        0.8f to colorLong,
        1f to Color.Cyan,
        center = Offset(radius, radius),
        radius = radius
    )

    Box(
        modifier = Modifier.size(size.dp).background(brush, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.puzzle),
            contentDescription = "Session Icon",
            modifier = Modifier.size(spaceAvailable),
            tint = Color.White

        )
    }
}

@Composable
fun TitleWithSubtitle(title: String, subtitle: String)
{
    // The two Texts are emitted without a container, so the caller's parent decides the layout; a
    // Column stacks the title over the subtitle.
    Text(modifier = Modifier.padding(start = 16.dp, bottom = 4.dp), text = title, fontSize = 24.sp, color = colorResource(R.color.highlight), fontFamily = Font(R.font.regular).toFontFamily())
    Text(modifier = Modifier.padding(start = 16.dp, bottom = 10.dp), text = subtitle, fontSize = 24.sp, color = colorResource(R.color.text_primary), fontFamily = Font(R.font.regular).toFontFamily())
}

@Composable
fun AnimatedPanel(modifier: Modifier,
                  visible: Boolean,
                  color: Color = Color.Black,
                  onDismissed: (() -> Unit)? = null,
                  onClose: (() -> Unit)? = null,
                  enter: EnterTransition = slideInVertically(animationSpec = tween(500)) { it },
                  exit: ExitTransition = slideOutVertically(animationSpec = tween(500)) { it },
                  content: @Composable AnimatedVisibilityScope.() -> Unit)
{
    // Starting at false means the first composition with visible true still plays the enter
    // transition instead of appearing at once.
    val state = remember { MutableTransitionState(false) }

    LaunchedEffect(visible)
    {
        // Only the target changes here; AnimatedVisibility drives currentState toward it over the
        // 500ms default transitions.
        state.targetState = visible
    }

    LaunchedEffect(state.currentState)
    {
        // currentState becomes false only after the exit animation finishes, so onClose runs after
        // the panel has slid away; it also runs on first composition, while the state still holds
        // its initial false.
        if (!state.currentState && onClose != null)
            onClose()
    }

    // zIndex(3f) draws the panel above siblings with a lower z-index in the same parent.
    AnimatedVisibility(visibleState = state, modifier = modifier.zIndex(3f), enter = enter, exit = exit)
    {
        // The panel takes clicks only when onDismissed is given; otherwise taps pass to whatever
        // lies beneath.
        Box(modifier = Modifier.background(color).clickable(enabled = onDismissed != null) { onDismissed?.invoke() })
        {
            content()
        }
    }
}

@Composable
fun RankBadge(rank: Int)
{
    Box(modifier = Modifier.size(28.dp), contentAlignment = Alignment.Center)
    {
        // Ranks below 2 (negatives included) get bronze, 2 to 4 silver, 5 to 7 gold, and 8 or more
        // platinum.
        Image(painter = painterResource(if (rank < 2) R.drawable.bronze_badge
            else if (rank < 5) R.drawable.silver_badge
            else if (rank < 8) R.drawable.gold_badge
            else R.drawable.plat_badge), contentDescription = null, modifier = Modifier.fillMaxSize())

        // The top padding pushes the number a little below the badge's centre.
        Text(modifier = Modifier.padding(top = 4.dp), text = rank.toString(), fontSize = 15.sp, color = Color.White,
            fontFamily = Font(R.font.regular).toFontFamily(), textAlign = TextAlign.Center)
    }
}

@Composable
fun FullScreenLoader(modifier: Modifier)
{
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation))
    // Same looping animation as LoadingAnimation, with height capped at 150dp so a large modifier
    // cannot stretch it.
    LottieAnimation(
        composition = composition,
        iterations = LottieConstants.IterateForever,
        modifier = modifier.heightIn(max = 150.dp),
    )
}

@Composable
fun SectionHeader(title: String)
{
    Text(text = title,
        modifier = Modifier.padding(start = 16.dp), fontSize = 32.sp, color = colorResource(R.color.text_primary),
        fontFamily = Font(R.font.heading).toFontFamily())
}

@Composable
fun SearchIconButton(navigator: RouteCallbackInvoker)
{
    // navigator is handed straight to clickable as its click handler, so a tap invokes it with no
    // arguments.
    Icon(painter = painterResource(id = R.drawable.search), contentDescription = "search songs",
        modifier = Modifier.padding(end = 8.dp).clickable(onClick = navigator),
        tint = colorResource(R.color.highlight))
}

@Composable
fun LifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onResume: () -> Unit,
    onPause: () -> Unit = {}
)
{
    // Keyed on the owner alone: a new owner removes the old observer and registers a new one,
    // while later onResume or onPause lambdas are not picked up until that happens.
    DisposableEffect(lifecycleOwner)
    {
        val obs = ResumePauseObserver(onResume, onPause)
        lifecycleOwner.lifecycle.addObserver(obs)
        // Removing the observer when the composable leaves composition keeps the lifecycle from
        // calling back into a screen that no longer exists.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(obs)
        }
    }
}
