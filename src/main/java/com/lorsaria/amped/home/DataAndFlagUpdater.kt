/*
 * Stores the received CommunityActionData and then sets the flag to true, so the data is written
 * before the flag.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import forum.ui2.CommunityActionData

class DataAndFlagUpdater(
  val dataState: MutableState<CommunityActionData?>,
  val flagState: MutableState<Boolean>
) : (CommunityActionData) -> Unit {
  override fun invoke(data: CommunityActionData) {
    dataState.value = data
    flagState.value = true
  }
}
