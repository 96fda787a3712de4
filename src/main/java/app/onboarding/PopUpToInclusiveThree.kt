/*
 * Pop-up-to option that sets inclusive, so the destination named in popUpTo is removed as well.
 */
package app.onboarding

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveThree : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
