/*
 * Builds the content of an option button: a square selection indicator at the start edge and the
 * option title centred across the whole area. The enabled flag acts as the selected state, padding
 * sets the indicator's side length in dp, and textColor supplies the font size.
 */
package app.social

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.onboarding2.Option

/**
 * Holds per-item values that are fixed at construction, so a change in selection or size needs a
 * new instance.
 */
class ItemButtonLambda(
    private val enabled: Boolean,
    private val padding: Float,
    private val textColor: TextUnit,
    private val item: Option
) {
    /**
     * remember(selected) keeps the same SelectionIndicatorLambda across recompositions until the
     * selected flag changes, so Canvas only receives a new draw lambda at that point.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        val fontFamily = FontFamily(
            Font(
                resId = 2131296267,
                weight = FontWeight.Normal
            )
        );
        // Box draws its children in order, so the Canvas ring is painted over the image and the
        // text over both.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
            content = {
                val selected = this@ItemButtonLambda.enabled;
                // Check mark only while selected, ring around it always
                if (selected) {
                    // The image and the Canvas share the same size and CenterStart alignment, so
                    // they overlap exactly. With padding 24f both are 24.dp squares, and at
                    // density 2 the ring's radius is 24 px.
                    Image(
                        painter = painterResource(id = 2131231924),
                        contentDescription = null,
                        modifier = Modifier
                            .size(this@ItemButtonLambda.padding.dp)
                            .align(Alignment.CenterStart)
                    )
                }
                Canvas(
                    modifier = Modifier
                        .size(this@ItemButtonLambda.padding.dp)
                        .align(Alignment.CenterStart),
                    onDraw = remember(selected) { SelectionIndicatorLambda(selected) }
                )

                val modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 5.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .align(Alignment.Center);
                val fontSize = this@ItemButtonLambda.textColor;
                val style = TextStyle(fontSize = fontSize);
                val text = this@ItemButtonLambda.item.title;

                Text(
                    text = text,
                    modifier = modifier,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    style = style
                )
            }
        )
    }
}
