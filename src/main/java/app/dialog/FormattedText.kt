package app.dialog

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Composable text provider that formats a string resource with a single argument.
fun FormattedText(
    @StringRes stringRes: Int,
    formatArg: String,
): @Composable () -> String = {
    stringResource(stringRes, formatArg)
}
