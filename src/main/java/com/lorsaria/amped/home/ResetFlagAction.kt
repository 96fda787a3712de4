/*
 * Callback that sets the given Boolean state to false when invoked.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class ResetFlagAction(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
