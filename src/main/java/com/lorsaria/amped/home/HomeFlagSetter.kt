/*
 * The sign-in prompt's close button (SignInPrompt): clears the flag that shows the prompt, so it
 * stays hidden for this visit of home.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class HomeFlagSetter(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
