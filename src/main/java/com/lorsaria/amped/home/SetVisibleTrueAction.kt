/*
 * Callback that sets the held Boolean state to true; it never clears it.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class SetVisibleTrueAction(
  private val flag: MutableState<Boolean>
) : () -> Unit {


  override fun invoke() {
    flag.value = true
  }
}
