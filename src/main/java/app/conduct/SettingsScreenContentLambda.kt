/*
 * Lets Compose restart a SettingsScreenContent call from stored arguments.
 */
package app.conduct

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs SettingsScreenContent with the arguments of its previous composition.
class SettingsScreenContentLambda(
    val text: String,
    val enabled: Boolean,
    val action: SettingsActionLambda,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. The stored changed value, with its lowest bit set, is
        // used instead.
        SettingsScreenContent(text, enabled, action, composer, updateChangedFlags(changed or 1))
    }
}
