/*
 * Draws the quick-tour bubble body: the shared label, uppercased, above a full-width Next button
 * that calls onNext. The label is read from labelState.value during composition, so a write to
 * that state recomposes the text. BubbleCardSequence makes such a write between its two
 * animations.
 */
package app.introduction.quicktour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.post.ui.PrimaryButton
import java.util.Locale

@Composable
internal fun ColumnScope.BubbleCardContent(
    onNext: () -> Unit,
    labelState: MutableState<String>
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .width(150.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Locale.ROOT makes the uppercasing the same on every device, so locale-specific case
        // rules never alter the letters.
        Text(
            text = labelState.value.uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(2131296268))
        )
        // The handler is remembered with onNext as its key, so a new ActionRunner is built only
        // when a different onNext arrives.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(bottom = 8.dp),
            text = "Next",
            fontSize = QuickTourButtonFontSize,
            onClick = remember(onNext) { ActionRunner(onNext, 0) }
        )
    }
}

/** Text size of the quick-tour buttons (the bubble's Next). */
internal val QuickTourButtonFontSize = 16.sp
