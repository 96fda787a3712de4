/*
 * Where the splash screen goes when no signed-in session can be used: the onboarding screen.
 */
package app.splash2

import android.content.Intent

object IntentRoute {
    const val APP_PACKAGE = "com.lorsaria.amped"
    const val ONBOARD_ACTIVITY = "com.lorsaria.amped.onboard.OnboardActivity"

    fun next(): Intent = Intent().setClassName(APP_PACKAGE, ONBOARD_ACTIVITY)
}
