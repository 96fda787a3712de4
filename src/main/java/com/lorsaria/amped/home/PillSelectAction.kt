/*
 * Marks "Pill" as the selected filter pill in the song view model's filter state, then sets
 * pillVisible to true so composables reading it recompose.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class PillSelectAction(
    private val pillVisible: MutableState<Boolean>,
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.songViewModel.filterState.selectedFilterPill = "Pill"
        pillVisible.value = true
    }
}
