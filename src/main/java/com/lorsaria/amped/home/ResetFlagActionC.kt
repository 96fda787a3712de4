/*
 * Each invocation stores false in the wrapped Boolean state.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class ResetFlagActionC(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
