/*
 * Callback that resets the given Boolean state to false when called.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class ResetFlagActionB(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
