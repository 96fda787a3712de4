/*
 * Builds the text for a message that may embed a clickable support link. The link string is
 * formatted into the message, given an accent colour and underline, and tied to a remembered click
 * listener. Without a link resource, the plain message is returned. A single shared instance is
 * exposed through the companion.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.compose2.LinkClickListener
import com.lorsaria.amped.R

class SupportLinkTextFactory {
    companion object {
        val instance = SupportLinkTextFactory()
    }

    @Composable
    operator fun invoke(message: Int, linkTextRes: Int?, onClick: () -> Unit): AnnotatedString {
        var annotated: AnnotatedString? = null
        val linkText = linkTextRes?.let { stringResource(it) }

        if (linkText != null) {
            val raw = stringResource(message, linkText)
            // For example, raw "Please contact us today" with link text "contact us" gives
            // linkStart 7 and linkEnd 18.
            val linkStart = raw.indexOf(linkText)
            val linkEnd = linkStart + linkText.length + 1 // +1 for the space added
            val compiledString = buildAnnotatedString {
                append(raw.substring(0, linkStart))
                append(" $linkText ")

                // This guards the substring call when the link ends the message: with raw "Call
                // support", linkEnd is 13, past the length of 12, so nothing is appended.
                if(linkEnd <= raw.length) {
                    append(raw.substring(linkEnd))
                }

                addStyle(
                    SpanStyle(
                        color = colorResource(R.color.db_magenta_accent),
                        textDecoration = TextDecoration.Underline
                    ),
                    linkStart,
                    linkEnd)

                // remember keyed on onClick keeps the same listener across recompositions until
                // the callback changes.
                val listener = remember(onClick) { LinkClickListener(onClick) }
                val link = LinkAnnotation.Clickable("contact support", null, listener)
                addLink(link, linkStart, linkEnd)
            }

            annotated = compiledString
        }

        // without link text the plain message is used
        return annotated ?: buildAnnotatedString { append(stringResource(message)) }
    }
}
