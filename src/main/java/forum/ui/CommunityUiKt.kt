/*
 * Composable building blocks for the community screens: title and body text, a tappable
 * icon-and-label row, a status box, and an error line whose trailing "Retry?" text is the click
 * target. showStatus shows showDivider's progress indicator while loading and otherwise calls
 * showError, which hands off to showRetryButton. The retry callback passes unchanged down that
 * chain. Text uses Color.White, while icons and the progress indicator use the brown color resource.
 */
package forum.ui

import app.post.ui.DropdownMenuSection
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R
import forum.ui2.ForumMenuItem

/**
 * Title text at 24sp in the bold font; showTitle renders with exactly the same settings.
 */
@Composable
    fun showHeader(title: String) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.font_bold))
        )
    }

@Composable
    fun showBody(text: String?, fontSize: androidx.compose.ui.unit.TextUnit = 14.sp) {
        // A null text renders nothing, so callers can pass optional fields directly; fontSize
        // defaults to 14sp.
        text?.let {
            Text(
                text = it,
                color = Color.White,
                fontSize = fontSize,
                fontFamily = FontFamily(Font(R.font.font_regular))
            )
        }
    }

@Composable
    fun showItems(items: List<ForumMenuItem>) {
        DropdownMenuSection(items=items)
    }

@Composable
    fun showActionCard(
        modifier: Modifier,
        iconRes: Int,
        label: String?,
        color: Color? = null,
        onClick: () -> Unit
    ) {
        // Both the whole row and the icon button call onClick, so tapping the icon or the label
        // triggers the same action.
        Row(
            modifier = Modifier.padding(0.dp, 16.dp).clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and the label share one tint: the given color's a value, or the brown
            // resource when color is null.
            val tint = color ?: colorResource(R.color.brown)
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(20.dp)
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "coomunity posts",
                    tint = tint
                )
            }
            label?.let {
                Text(
                    text = it,
                    color = tint,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.font_regular))
                )
            }
        }
    }

@Composable
    fun showStatus(
        loading: Boolean,
        count: Int? = null,
        message: String = "",
        onRetry: () -> Unit = {}
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // Loading takes priority. When loading is false, the error appears only if count is
            // non-null. When neither holds, the 100dp box stays empty.
            when {
                loading -> {
                    showDivider(Modifier.align(Alignment.Center))
                }

                count != null -> {
                    showError(onRetry = onRetry, message = message)
                }
            }
        }
    }

@Composable
    fun showError(onRetry: () -> Unit, message: String) {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            showRetryButton(onRetry, message)
        }
    }

@Composable
    fun showDivider(modifier: Modifier) {
        CircularProgressIndicator(modifier = modifier.padding(16.dp), color = colorResource(R.color.brown))
    }

@Composable
    fun showTitle(title: String) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.font_bold))
        )
    }

@Composable
    fun showRetryButton(
        onRetry: () -> Unit,
        message: String
    )
    {
        // The text built here is message followed by "Retry?". The RETRY tag annotation and the
        // span style both start at message.length. For message "Failed. " (8 characters), both
        // ranges begin at offset 8 and cover the six characters of "Retry?".
        val builder = AnnotatedString.Builder().apply {
            val label = message
            append(label)
            val retryTag = "RETRY"
            // Marks the appended "Retry?" text so clicks on it can be recognised
            pushStringAnnotation(tag = retryTag, annotation = "retry")

            val retryStyle = SpanStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.Underline
            )
            pushStyle(retryStyle)

            append("Retry?")

            // Each pop matches one of the two pushes above; they run only after
            // "Retry?" is appended, so both ranges include it.
            pop()
            pop()
        }
        val annotatedString = builder.toAnnotatedString()
        val style = TextStyle(color = Color.White, fontSize = 14.sp
        )

        // RetryOnResult gets the same annotated string that is displayed, along with onRetry, to
        // handle clicks on it.
        ClickableText(
            text = annotatedString,
            modifier = Modifier,
            style = style,
            onTextLayout = {},
            onClick = RetryOnResult(
                annotatedString,
                onRetry
            ),
        )
    }

/**
 * Integer division truncates rather than rounds: 1500 gives "1k", 999_999 gives "999k" and
 * 2_500_000 gives "2m". Negative counts fall outside both ranges and reach the else branch, so -5
 * gives "0m".
 */
fun formatCount(count: Int): String = when {
        count in 0..999 -> count.toString()
        count in 1000..999_999 -> "${count / 1000}k"
        else -> "${count / 1_000_000}m"
    }
