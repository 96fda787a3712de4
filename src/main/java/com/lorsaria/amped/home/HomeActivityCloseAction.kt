/*
 * Closes the home overlay by clearing the Boolean state that shows it.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class HomeActivityCloseAction(private val visible: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    visible.value = false
  }
}
