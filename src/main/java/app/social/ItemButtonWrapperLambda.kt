/*
 * Captures five values and, when invoked, forwards them to SizedOptionButton.
 */
package app.social

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding2.Option

class ItemButtonWrapperLambda(
    private val padding: Float,
    private val item: Option,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val content: @Composable RowScope.()->Unit
) {
    @Composable
    operator fun invoke() {

        // These arguments are positional, so their order must match SizedOptionButton's
        // parameters; swapping two of the same type would still compile.
        SizedOptionButton(
            this.padding,
            this.item,
            this.enabled,
            this.modifier,
            this.content
        );

    }
}
