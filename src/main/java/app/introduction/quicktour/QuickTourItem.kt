/*
 * Shows one quick-tour bubble card that fades in and whose arrow shape follows the current tab.
 * Each time pageIndex changes, a launched effect hands BubbleCardSequence the remembered alpha
 * animatable, label state and arrow-index state, so that sequence can update all three. The card
 * reads reveal for its alpha, graphIndex with pageCount for its BubbleShape, and passes the label
 * state to BubbleCardContent.
 */
package app.introduction.quicktour

import androidx.compose.animation.core.Animatable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.alpha

@Composable
fun QuickTourItem(
    pageIndex: Int,
    pageCount: Int,
    title: String,
    onNextClick: () -> Unit,
    onUpdatePosition: (index: Int) -> Unit,
    modifier: Modifier,
    durationMs: Int = 2000,
) {
    // Starting at 0 keeps the card fully transparent until reveal is animated.
    val reveal = remember { Animatable(0f) }
    // These two states are seeded from the first composition only; later title or pageIndex values
    // reach them only through BubbleCardSequence.
    val currentText = remember { mutableStateOf(title) }
    val graphIndex = remember { mutableStateOf(pageIndex) }
    val coroutine = rememberCoroutineScope()

    // Keyed on pageIndex, so a new page cancels any running sequence and restarts it, while a
    // title change alone does not.
    LaunchedEffect(pageIndex) {
        BubbleCardSequence(
            coroutine,
            reveal,
            durationMs,
            title,
            pageIndex,
            { onUpdatePosition(pageIndex) },
            currentText,
            graphIndex
        )
    }

    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        modifier = modifier.alpha(reveal.value),
        shape = BubbleShape(
            arrowWidth = 20.dp,
            arrowHeight = 10.dp,
            cornerRadius = 15.dp,
            currentIndex = graphIndex.value,
            nbTabItems = pageCount
        )
    ) { BubbleCardContent(onNext = onNextClick, labelState = currentText) }
}
