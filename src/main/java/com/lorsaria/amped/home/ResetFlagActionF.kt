/*
 * Sets the supplied Boolean state to false whenever this callback runs.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class ResetFlagActionF(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
