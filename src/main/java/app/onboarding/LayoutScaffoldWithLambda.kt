/*
 * Restartable content that repeats one of two stored calls. Kind 0 renders an onboarding step
 * screen for a page and a device type. Any other kind renders a dialog action row from a modifier
 * and two callbacks.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose2.DialogComposables
import app.imageloading.DeviceType
import onboarding.OnboardingPage

/** Restartable content whose target call is selected by [kind]. */
class LayoutScaffoldWithLambda(
    val target: Any,
    val argument: Any,
    val content: Function<*>,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Both branches force recomposition by setting bit 1 on the stored flags. If target or
        // argument has the wrong type for kind, the cast fails with a ClassCastException when
        // invoked.
        when (kind) {
            0 -> AuthScreens.stepScreen(target as OnboardingPage, argument as DeviceType, content as JourneyStep, composer, updateChangedFlags(changed or 1))
            else -> DialogComposables.dialogActionRow(target as Modifier, argument as () -> Unit, content as () -> Unit, composer, updateChangedFlags(changed or 1))
        }
    }
}
