/*
 * No-argument callback that sets the held Compose Boolean state to true and never clears it.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(
  private val flag: MutableState<Boolean>
) : () -> Unit {

  override fun invoke() {
    flag.value = true
  }
}
