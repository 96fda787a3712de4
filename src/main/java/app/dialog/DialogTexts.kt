/*
 * Text helpers the dialog contents call from their composable text providers.
 */
package app.dialog

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/** The message with its support link (SupportLinkTextFactory), shared by every DialogContent. */
val defaultAnnotatedStringText: @Composable (Int, Int, () -> Unit) -> AnnotatedString =
    { message, linkTextRes, onClick -> SupportLinkTextFactory.instance(message, linkTextRes, onClick) }

/** A string resource formatted with one argument. */
@Composable
fun formattedStringResource(@StringRes stringRes: Int, formatArg: String): String =
    stringResource(stringRes, formatArg)
