/*
 * Shows a survey card that slides down from above, fades in and draws above sibling content, with
 * visibility driven entirely by the caller. A tap anywhere on the card sends the title string to
 * onOptionSelected, while the single pill button built by SurveyOption calls onMaybeLater; what
 * either choice does is left to the caller. Title, subtitle and background colour default to app
 * resources read during composition, so callers may override any of them. SurveyOption draws a
 * filled white pill when selected and a transparent white-outlined one otherwise.
 */
package forum.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

@Composable
fun SurveyBanner(
    modifier: Modifier,
    visible: Boolean,
    title: String = stringResource(com.lorsaria.amped.R.string.community_survey_title),
    subtitle: String = stringResource(com.lorsaria.amped.R.string.community_survey_subtitle),
    onMaybeLater: () -> Unit,
    onOptionSelected: (String) -> Unit,
    backgroundColor: Color = colorResource(com.lorsaria.amped.R.color.community_survey_background)
) {
    // Starts one full banner height above its slot (offset -it), slides down over 400ms with
    // fast-out-slow-in easing and fades in over the first 200ms.
    val enterTransition = slideInVertically(
        animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing),
        initialOffsetY = { -it }
    ) + fadeIn(tween(200))
    // The slide back up takes 400ms while the fade takes 500ms, so the banner reaches its
    // off-screen offset before it is fully transparent.
    val exitTransition = slideOutVertically(
        animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing),
        targetOffsetY = { -it }
    ) + fadeOut(tween(500))

    // A z-index of 10 draws it above siblings with a lower z-index in the same parent, and
    // status-bar padding keeps the card clear of the system bar.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp)
            .statusBarsPadding()
            .zIndex(10f),
        enter = enterTransition,
        exit = exitTransition
    ) {
        Card(
            elevation = 8.dp,
            shape = RoundedCornerShape(10.dp),
            modifier = Modifier.fillMaxWidth().clickable { onOptionSelected(title) },
            backgroundColor = backgroundColor
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(
                    12.dp
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(
                            10.dp
                        )
                    ) {
                        // A 36dp rounded tile behind an 18dp white info icon, clipped before the
                        // background so the fill follows the 8dp corners.
                        Box(
                            modifier = Modifier.size(36.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0x1AFFFFFF)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.Info,
                                contentDescription = null,
                                tint = Color.White,
                                modifier = Modifier.size(18.dp)
                            )
                        }
                        Text(
                            text = title,
                            style = MaterialTheme.typography.h5.copy(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = Color.White
                            )
                        )
                    }
                }
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.body2.copy(
                        color = Color.White.copy(alpha = 0.9f),
                        fontSize = 13.sp
                    )
                )
                // The only option offered; isSelected is fixed to false here, so this button
                // always uses the outlined style.
                SurveyOption(
                    option = stringResource(com.lorsaria.amped.R.string.maybe_later),
                    isSelected = false,
                    onClick = onMaybeLater,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@Composable
fun SurveyOption(
    option: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Selected gives a white fill with black text and no border; unselected gives a transparent
    // fill, white text and a 2dp white border.
    val containerColor = if (isSelected) Color.White else Color.Transparent
    val contentColor = if (isSelected) Color.Black else Color.White
    val borderColor = if (isSelected) null else BorderStroke(2.dp, Color.White)

    // The integer corner size is a percentage of the shorter side: at 34dp height, 22 percent is
    // about 7.5dp of radius.
    Surface(
        onClick = onClick,
        modifier = modifier.height(34.dp),
        shape = RoundedCornerShape(22),
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        border = borderColor
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The colour is set on the Text as well as on the Surface, so the label matches the
            // fill state without relying on the inherited content colour.
            Text(
                text = option,
                color = contentColor,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                textAlign = TextAlign.Center,
                fontSize = 12.sp
            )
        }
    }
}
