/*
 * Callback that sets the held Boolean Compose state to true, nothing else.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class SetFlagTrueStateAction(
  private val flag: MutableState<Boolean>
) : () -> Unit {


  override fun invoke() {
    flag.value = true
  }
}
