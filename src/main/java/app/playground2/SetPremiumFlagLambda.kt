/*
 * Copies the switch state into the shared MyApp.offlineModeEnabled field.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object SetPremiumFlagLambda : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        MyApp.offlineModeEnabled = enabled
    }
}
