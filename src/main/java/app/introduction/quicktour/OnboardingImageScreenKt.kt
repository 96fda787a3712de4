/*
 * Lays out a full-screen column with an image above a BottomBar that has next and skip buttons.
 * The image is weighted to take all space the bar leaves. Both buttons set the remembered
 * isButtonClicked flag to true before calling their callbacks. Each button wrapper is remembered
 * and keyed on its callback, so it is rebuilt only when that callback changes.
 */
package app.introduction.quicktour

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import audioutils.LocalVoiceOver

@Composable
fun OnboardingImageScreen(
    imageUrl: Painter,
    nextText: String,
    onNext: () -> Unit,
    skipText: String,
    onSkip: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the flag survives recomposition. The shown code only ever sets it to true.
    val isButtonClicked = remember { mutableStateOf(false) }
    audioutils.LocalVoiceOver(context, 2131820590)

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Image(
                painter = imageUrl,
                contentDescription = "onboarding ending - no guitar image",
                modifier = Modifier.weight(1f),
                contentScale = ContentScale.FillHeight
            )

            val nextAction = remember(onNext) {
                {
                    // The flag is set before onNext runs. The skip wrapper, a FlagSetterAction,
                    // keeps the same order.
                    isButtonClicked.value = true
                    onNext()
                }
            }
            val skipAction = remember(onSkip) { FlagSetterAction(isButtonClicked, onSkip, true) }

            OnboardingButtons.BottomBar(
                nextText = nextText,
                onNext = nextAction,
                skipText = skipText,
                onSkip = skipAction
            )
        }
    )
}
