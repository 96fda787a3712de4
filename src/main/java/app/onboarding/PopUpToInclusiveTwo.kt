/*
 * Pop-up-to option that sets inclusive, so the target destination is also popped off the back
 * stack.
 */
package app.onboarding

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveTwo : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
