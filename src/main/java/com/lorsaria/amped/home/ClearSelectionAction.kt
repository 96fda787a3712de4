/*
 * Callback that clears the held CommunityActionData by setting the state to null when invoked.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import forum.ui2.CommunityActionData

class ClearSelectionAction(private val state: MutableState<CommunityActionData?>) : Function0<Unit> {
    override fun invoke() {
        state.value = null
    }
}
