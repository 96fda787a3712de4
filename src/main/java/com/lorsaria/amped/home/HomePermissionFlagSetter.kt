/*
 * The sign-in prompt's button (SignInPrompt, through StateAction): clears the flag that shows the
 * prompt and takes the guest to the sign-in screens (OnboardActivity).
 */
package com.lorsaria.amped.home

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.splash2.IntentRoute

class HomePermissionFlagSetter(private val activity: HomeActivity, private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
        activity.startActivity(Intent().setClassName(activity, IntentRoute.ONBOARD_ACTIVITY))
    }
}
