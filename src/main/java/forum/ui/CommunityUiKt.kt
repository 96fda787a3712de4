/*
 * Composable building blocks for the community screens: title and body text, a tappable
 * icon-and-label row, a status box, and an error line whose trailing "Retry?" text is the click
 * target. showStatus shows showDivider's progress indicator while loading and otherwise calls
 * showError, which hands off to showRetryButton. The retry callback passes unchanged down that
 * chain. Text uses Color2.f, while icons and the progress indicator use the brown color resource.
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
import E1.FontFamilies
import E1.FontResource
import E1.FontStyle
import E1.FontWeight
import K1.TextDecoration
import N1.CollectionsFactory
import R0.AlignmentConstants
import Y0.Color2
import forum.ui2.ForumMenuItem
import resources.ColorResources
import resources.IconResolver
import runtime.Composable
import s0.ClickableText
import widgets.CircularProgress
import widgets.IconButton
import widgets.IconImage
import widgets.Text
import z1.AnnotatedStringBuilder
import z1.SpanStyle
import z1.StringAnnotationRange
import z1.TextStyleSpec

/**
 * Title text at 24sp in the bold font; showTitle renders with exactly the same settings.
 */
@Composable
    fun showHeader(title: String) {
        Text(
            text = title,
            color = Color2.f,
            fontSize = CollectionsFactory.sp(24),
            fontFamily = FontFamilies.fromResource(
                FontResource.load(R.font.font_bold)
            )
        )
    }

@Composable
    fun showBody(text: String?, fontSize: Long = CollectionsFactory.sp(14)) {
        // A null text renders nothing, so callers can pass optional fields directly; fontSize
        // defaults to 14sp.
        text?.let {
            Text(
                text = it,
                color = Color2.f,
                fontSize = fontSize,
                fontFamily = FontFamilies.fromResource(
                    FontResource.load(R.font.font_regular)
                )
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
        color: Color2? = null,
        onClick: () -> Unit
    ) {
        // Both the whole row and the icon button call onClick, so tapping the icon or the label
        // triggers the same action.
        Row(
            modifier = Modifier.padding(0.dp, 16.dp).clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = AlignmentConstants.k,
        ) {
            // The icon and the label share one tint: the given color's a value, or the brown
            // resource when color is null.
            val tint = color?.a ?: ColorResources.colorRes(R.color.brown)
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(20.dp)
            ) {
                IconImage(
                    painter = IconResolver.painterFor(iconRes),
                    contentDescription = "coomunity posts",
                    tint = tint
                )
            }
            label?.let {
                Text(
                    text = it,
                    color = tint,
                    fontSize = CollectionsFactory.sp(12),
                    fontFamily = FontFamilies.fromResource(
                        FontResource.load(R.font.font_regular)
                    )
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
            contentAlignment = AlignmentConstants.e
        ) {
            // Loading takes priority. When loading is false, the error appears only if count is
            // non-null. When neither holds, the 100dp box stays empty.
            when {
                loading -> {
                    showDivider(Modifier.align(AlignmentConstants.e))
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
            contentAlignment = AlignmentConstants.a
        ) {
            showRetryButton(onRetry, message)
        }
    }

@Composable
    fun showDivider(modifier: Modifier) {
        CircularProgress(modifier = modifier.padding(16.dp), color = ColorResources.colorRes(R.color.brown))
    }

@Composable
    fun showTitle(title: String) {
        Text(
            text = title,
            color = Color2.f,
            fontSize = CollectionsFactory.sp(24),
            fontFamily = FontFamilies.fromResource(
                FontResource.load(R.font.font_bold)
            )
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
        val builder = AnnotatedStringBuilder().apply {
            val label = message
            append(label)
            val retryTag = "RETRY"
            // Marks the appended "Retry?" text so clicks on it can be recognised
            val retryAnnotation =  StringAnnotationRange(
                tag = retryTag,
                item = "retry",
                start = label.length
            )
            annotations.add(retryAnnotation)
            styleStack.add(retryAnnotation)

            val retryStyle = SpanStyle(
                fontWeight = FontWeight.w,
                fontStyle = FontStyle(1),
                textDecoration = TextDecoration.c
            )
            val styleAnnotation = StringAnnotationRange(
                item = retryStyle,
                start = label.length
            )
            spanStyles.add(styleAnnotation)
            styleStack.add(styleAnnotation)

            append("Retry?")

            // Each pop matches one of the two styleStack pushes above; they run only after
            // "Retry?" is appended, so both ranges include it.
            pop()
            pop()
        }
        val annotatedString = builder.toAnnotatedString()
        val style = TextStyleSpec(color = Color2.f, fontSize = CollectionsFactory.sp(14)
        )

        // RetryOnResult gets the same annotated string that is displayed, along with onRetry, to
        // handle clicks on it.
        ClickableText(
            text = annotatedString,
            modifier = Modifier,
            style = style,
            onTextLayout = null,
            onClick = RetryOnResult(
                text = annotatedString,
                onClick = onRetry
            ),
        )
    }
