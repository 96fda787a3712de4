/*
 * Callback that writes each received Int into the held Compose state.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class IntStateSetter(private val state: MutableState<Int>) : (Int) -> Unit {
  override fun invoke(value: Int) {
    state.value = value
  }
}
