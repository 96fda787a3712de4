/*
 * Does the same two writes as DataAndFlagUpdater: it stores the CommunityActionData first, then
 * sets the flag to true. Both states are public.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import forum.ui2.CommunityActionData

class DataAndFlagUpdaterCopy(
  val dataState: MutableState<CommunityActionData>,
  val flagState: MutableState<Boolean>
) : (CommunityActionData) -> Unit {
  override fun invoke(data: CommunityActionData) {
    dataState.value = data
    flagState.value = true
  }
}
