/*
 * Flips the boolean in the given state each time it is invoked, so it can serve as an onClick.
 */
package app.introduction.email

import androidx.compose.runtime.MutableState

class PasswordVisibilityToggle(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
