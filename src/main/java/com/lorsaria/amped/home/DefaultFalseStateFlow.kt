/*
 * Factory that creates a new Compose MutableState set to false each time it is invoked.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultFalseStateFlow : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(false)
}
