/*
 * Starts the home quick tour by setting the Boolean state that shows its overlay.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState

class QuickTourNavigationAction(private val showQuickTour: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showQuickTour.value = true
  }
}
