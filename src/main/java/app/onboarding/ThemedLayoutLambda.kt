/*
 * Restartable content with three callbacks. Kind 0 repeats the auth action screen for a
 * ScreenSpec. Any other kind repeats the dialog's button column for a DialogContent.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose2.DialogComposables
import app.dialog.DialogContent

/** Restartable content whose target call is selected by [kind]. */
class ThemedLayoutLambda(
    val target: Any,
    val first: () -> Unit,
    val second: () -> Unit,
    val third: () -> Unit,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            // This branch also needs the three callbacks to be the primary, secondary and tertiary
            // action classes; a plain lambda fails the cast when invoked.
            0 -> AuthScreens.actionScreen(target as ScreenSpec, first as ScreenPrimaryAction, second as ScreenSecondaryAction, third as ScreenTertiaryAction, composer, updateChangedFlags(changed or 1))
            else -> DialogComposables.dialogButtonsColumn(target as DialogContent, first, second, third, composer, updateChangedFlags(changed or 1))
        }
    }
}
