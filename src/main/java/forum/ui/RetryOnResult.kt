/*
 * Handles a click on annotated text by character offset. Passing the same offset as start and end
 * matches only RETRY annotations whose range covers that character.
 */
package forum.ui

import androidx.compose.ui.text.AnnotatedString

class RetryOnResult(
    private val retryText: AnnotatedString,
    private val onRetry: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Only a click on the "RETRY"-tagged span triggers the retry
        if (retryText.getStringAnnotations("RETRY", index, index).firstOrNull() != null) {
            onRetry()
        }
    }
}
