/*
 * Renders an onboarding screen's options as buttons and picks the layout from the screen's
 * ButtonStyle. ShowSelections sizes each button from the available width with calculateButtonSize,
 * then passes every option to SelectionItem, which chooses the button composable for that style.
 * In SINGLE_SELECTION style a tap calls onNext with the option. In MULTIPLE_SELECTION and GENRES_SELECTION style a tap
 * toggles option.isSelected and stores screen.isSelectionValid() in screen.visibleState.
 * GENRES_SELECTION lays the options out three per row, and the other styles use one per row.
 */
package app.social

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding2.Option
import logging.Logger
import onboarding.ButtonStyle
import onboarding.OnboardingScreen

/**
 * Toggle button used by the GENRES_SELECTION style. When selected it has a white fill with black text;
 * when not selected it has a transparent fill with white text. The white 2.dp border stays in both
 * states.
 */
@Composable
fun OptionButton(
    option: Option,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    androidx.compose.material.Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(25.dp),
        border = BorderStroke(2.dp, Color.White),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (selected) Color.White else Color.Transparent,
            contentColor = if (selected) Color.Black else Color.White
        ),
        contentPadding = PaddingValues(horizontal = 8.dp),
        content = { TitleLabelLambda(option)(this) })
}

/**
 * Works the same way as OptionButton, but is fixed at MaxWidth with wider horizontal padding. h is
 * the button height in dp and decides how large the content is drawn.
 */
@Composable
fun ScaledOptionButton(
    h : Float,
    option: Option,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val icon: Float
    val fontSize: TextUnit
    // Heights under 35 get the small 12 icon size and 12.sp text. For example, h = 30 gives 12.sp,
    // while the 50 cap from calculateButtonSize gives 18.sp.
    if (h < 35) {
        icon = 12f
        fontSize = 12.sp
    } else {
        icon = 24f
        fontSize = 18.sp
    }

    androidx.compose.material.Button(
        onClick = onClick,
        modifier = modifier.width(MaxWidth),
        shape = RoundedCornerShape(25.dp),
        border = BorderStroke(2.dp, Color.White),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (selected) Color.White else Color.Transparent,
            contentColor = if (selected) Color.Black else Color.White
        ),
        contentPadding = PaddingValues(horizontal = 16.dp),
        content = { ItemButtonLambda(selected, icon, fontSize, option)(this) }
    )
}

/**
 * Draws a 16.dp-tall filled bar with no content, and clicking it does nothing.
 */
@Composable
fun GradientBox(modifier: Modifier) {
    androidx.compose.material.Button(
        onClick = {},
        modifier = modifier.height(16.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0f, 0.42745098f, 1f, 1f),
            contentColor = Color.White
        ),
        contentPadding = PaddingValues(2.dp),
        content = {}
    )
}

@Composable
fun OptionCard(h : Float, modifier: Modifier, option: Option, onClick: () -> Unit) {
    // Box draws later children on top, so the bar is drawn over the SelectionButton at its top-end
    // corner, inset 16.dp from the end.
    Box (modifier = Modifier.width(MaxWidth)) {
        SelectionButton(option, modifier) { onClick() }
        GradientBox(Modifier.padding(end = 16.dp).align(Alignment.TopEnd))
    }
}

@Composable
fun SelectionItem(
    h : Float,
    modifier: Modifier,
    screen: OnboardingScreen,
    option: Option,
    style: ButtonStyle,
    onClick: () -> Unit,
) {
    // remember has no key, so the selection is seeded from option.isSelected only on first
    // composition and is kept in this state from then on.
    val isSelected = remember { mutableStateOf(option.isSelected) }
    when (style) {
        ButtonStyle.NO_SELECTION -> {}
        // Options with hasRecommendedFlag get the OptionCard with the bar on top, and other
        // options get a plain SelectionButton. Both forward onClick.
        ButtonStyle.SINGLE_SELECTION -> if (!option.hasRecommendedFlag) {
            SelectionButton(option, modifier) { onClick() }
        } else {
            OptionCard(h, modifier, option) { onClick() }
        }
        // The toggle writes the new value back to the option before screen.isSelectionValid() is
        // read. In this style onClick is never invoked.
        ButtonStyle.MULTIPLE_SELECTION -> ScaledOptionButton(h, option, isSelected.value, modifier) { isSelected.value = !isSelected.value; option.isSelected = isSelected.value; screen.visibleState.value = screen.isSelectionValid() }
        // Uses the same toggle as MULTIPLE_SELECTION, so the passed onClick is ignored here as well.
        ButtonStyle.GENRES_SELECTION -> OptionButton(option, isSelected.value, modifier) { isSelected.value = !isSelected.value; option.isSelected = isSelected.value; screen.visibleState.value = screen.isSelectionValid() }
        else -> {}
    }

}

/**
 * width is treated as a dp amount. Nothing is drawn when screen.items is null.
 */
@Composable
fun ShowSelections(
    modifier: Modifier,
    screen: OnboardingScreen,
    width: Float,
    onNext: (Option) -> Unit,
) {
    val padding = 8f
    val options = screen.items
    if (options != null)
        Column(modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            when (screen.buttonStyle) {
                ButtonStyle.GENRES_SELECTION -> {
                    // The row count passed in is (options.size + 2) / 3, so 6 options give 2. Any
                    // negative size from calculateButtonSize is clamped to 0.dp.
                    val sz: Dp = calculateButtonSize(width, 2 * padding, (options.size + 2) / 3).coerceAtLeast(0.dp)
                    // The effect is keyed on sz, so a height is logged once per new size instead
                    // of on every recomposition.
                    LaunchedEffect(sz) { Logger.log("height = $sz") }
                    // chunked(3) yields rows of up to three options, and the last row may be
                    // shorter.
                    options.chunked(3).forEach {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            it.forEach { option ->
                                SelectionItem(
                                    sz.value,
                                    Modifier
                                        .padding(vertical = padding.dp)
                                        .padding(horizontal = 6.dp)
                                        .height(sz),
                                    screen,
                                    option,
                                    screen.buttonStyle,
                                    {}
                                )
                            }
                        }
                    }
                }

                else -> {
                    // Each option counts as one row. For example, width 360 with 4 options gives
                    // (360 - (16 * 4 + 8)) / 4 = 72, which is capped to 50.dp.
                    val sz: Dp = calculateButtonSize(width, 2 * padding, options.size).coerceAtLeast(0.dp)
                    LaunchedEffect(sz) { Logger.log("height = $sz") }
                    options.forEach { option ->
                        SelectionItem(
                            sz.value,
                            Modifier
                                .padding(padding.dp)
                                .height(sz),
                            screen,
                            option,
                            screen.buttonStyle
                        ) {
                            // Only the SINGLE_SELECTION style calls this callback.
                            onNext(option)
                        }
                    }
                }
            }
        }
}

@Composable
fun SelectionButton(
    option: Option,
    modifier: Modifier,
    onClick: () -> Unit
) =
    androidx.compose.material.Button(
        onClick = onClick,
        modifier = modifier.width(MaxWidth),
        shape = RoundedCornerShape(25.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = Color.Black
        ),
        contentPadding = PaddingValues(2.dp),
        content = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Font resources are referenced by their raw resource ids
                Text(
                    text = option.title,
                    modifier = Modifier.padding(top = 5.dp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(2131296267)),
                    style = TextStyle(fontSize = 18.sp)
                )
                // The local copy lets the null check smart-cast the subtitle, so the second line
                // is only shown when a subtitle exists.
                val subtitle = option.subtitle
                if (subtitle != null)
                    Text(
                        text = subtitle,
                        fontFamily = FontFamily(Font(2131296266)),
                        style = TextStyle(fontSize = 14.sp)
                    )
            }
        }
    )

/**
 * Subtracts padding once per item, plus a fixed 8, from width and splits the rest evenly, capping
 * the result at 50.dp. The result can be negative: width 40, padding 16 and count 4 give -8.dp,
 * which is why callers clamp it.
 */
fun calculateButtonSize(width: Float, padding : Float, count: Int): Dp {
    val sz : Dp = ((width - (padding * count + 8)) / count).dp
    return if (sz > 50.dp) 50.dp else sz
}
