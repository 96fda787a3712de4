/*
 * A click action of the home prompts, written from its caller (app/home/ui2/SignInPrompt.kt, kind
 * 7): it runs the HomePermissionFlagSetter it holds.
 */
package app.home.compose

import com.lorsaria.amped.home.HomePermissionFlagSetter

class StateAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as HomePermissionFlagSetter).invoke()
    }
}
