/*
 * Groups two reset actions: ClearAction sets a dialog state to null, and FalseAction sets a
 * Boolean state to false. The outer class holds nothing.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import app.dialog.DialogContent

class ClearAndFalseAction {
    class ClearAction(private val pictureState: MutableState<DialogContent?>):()->Unit{
        override fun invoke()= run { pictureState.value= null }
    }

    class FalseAction(private val mutableStateOf: MutableState<Boolean>):()->Unit{
        override fun invoke()= run { mutableStateOf.value= false}
    }
}
