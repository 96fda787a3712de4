/*
 * Emits an outer layout node holding a header button and a nested clickable label node whose text
 * color and second modifier value depend on enabled. A click reads the current string in
 * valueState and passes it to onValueChange through a remembered click lambda. It is
 * the editor's top bar (EditProfileDialog).
 */
package app.home.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ActionButtonContent(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val onValueChange: UsernameChangeHandler,
    private val valueState: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
            val companion = Modifier
            val f1 = 1.0F
            val outerModifier = companion.fillMaxWidth().statusBarsPadding().padding(horizontal = 24.dp, vertical = 10.dp)
            Box(outerModifier, contentAlignment = Alignment.TopStart) {
            val headerLabel = stringResource(2131887096)
            HomeScreens.HeaderButton(onClick, headerLabel)
            val enabled = this@ActionButtonContent.enabled
            // The enabled and disabled colours are read in separate branches, so toggling enabled
            // swaps which colour resource is read.
            val textColor = if (enabled) {
                colorResource(2131100574)
            } else {
                colorResource(2131099831)
            }
            val f2 = 48f
            // The second argument is 0.6 when disabled and f1, which is 1.0, when enabled.
            val buttonModifier = companion.size(f2.dp, f2.dp).align(Alignment.CenterEnd).alpha(if (!enabled) 0.6F else f1)
            val handler = onValueChange
            // The click lambda is rebuilt only when the handler or the state object changes;
            // otherwise the instance from the previous composition is reused and the clickable
            // input stays the same.
            val state = valueState
            // This captures the state object, not its value, so a click reads whatever text is
            // current at that moment.
            val onSubmitAction: () -> Unit = remember(handler, state) { { handler(state.value) } }
            val clickableModifier = buttonModifier.clickable(enabled = enabled, onClick = onSubmitAction)
            Box(clickableModifier, contentAlignment = Alignment.Center) {
            val buttonLabel = stringResource(2131887101)
            val fontFamily = FontFamily(Font(2131296286))
            Text(buttonLabel, color = textColor, fontSize = 16.sp, fontFamily = fontFamily)
            // The inner box closes before the outer one, mirroring the order they were opened.
            }
            }
    }
}
