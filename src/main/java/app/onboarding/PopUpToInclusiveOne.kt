/*
 * Pop-up-to option that sets inclusive, so the target destination is also removed from the back
 * stack.
 */
package app.onboarding

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveOne : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
