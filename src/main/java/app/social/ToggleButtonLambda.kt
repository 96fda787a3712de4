/*
 * Captures an option, its enabled flag, a modifier and content at construction, and when invoked
 * passes them unchanged to OptionButton.
 */
package app.social

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import app.onboarding2.Option

class ToggleButtonLambda(
    private val state: Option,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val content: @Composable RowScope.()->Unit
) {
    @Composable
    operator fun invoke() {

        // Named arguments keep this call independent of OptionButton's parameter order.
        OptionButton(
            option = this.state,
            enabled = this.enabled,
            modifier = this.modifier,
            content = this.content
        );
    }
}
