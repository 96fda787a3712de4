/*
 * Callback that writes false into the given Boolean state on every call.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class ResetFlagActionG(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
