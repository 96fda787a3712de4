/*
 * Callback that sets the held Boolean state to true and does nothing else.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class SetStateTrueAction(private val flag: MutableState<Boolean>) : () -> Unit {

  override fun invoke() {
    flag.value = true
  }
}
