/*
 * Returns a new MutableState<Boolean> starting at false on every call, created with the policy
 * C1_2.a.
 */
package app.home.compose

import E0.C1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, C1_2.a)
    }
}
