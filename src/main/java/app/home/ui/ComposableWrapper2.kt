/*
 * Calls showWelcomeText again for the captured wrapper with the given Composer, reusing the stored
 * flags with bit 1 set; the second argument is ignored.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposableWrapper2(private val state: ComposableWrapper, private val changedFlags: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        showWelcomeText(
            state,
            p1 as Composer,
            updateChangedFlags(changedFlags or 1)
        )
        return Unit
    }
}
