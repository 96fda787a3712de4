/*
 * Callback whose only effect is setting the held Boolean state to false.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class ResetFlagActionD(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
