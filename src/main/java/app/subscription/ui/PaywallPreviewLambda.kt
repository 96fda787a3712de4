/*
 * Composable lambda that takes a Composer and change flags and renders PaywallScreen.content,
 * skipping its group when the composer allows skipping.
 */
package app.subscription.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class PaywallPreviewLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PaywallScreen.content(0, composer)
        }
    }
}
