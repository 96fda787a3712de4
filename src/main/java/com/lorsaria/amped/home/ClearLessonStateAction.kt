/*
 * Callback that resets the held CommunityActionData state to null each time it is invoked.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import forum.ui2.CommunityActionData

class ClearLessonStateAction(private val state: MutableState<CommunityActionData?>) : Function0<Unit> {
    override fun invoke() {
        state.value = null
    }
}
