/*
 * Writes the inverse of flagState's current value to the repository's refresh-failure test flag;
 * the Boolean argument is ignored.
 */
package app.debug

import androidx.compose.runtime.MutableState
import app.contenttoken.TokenRepository

class ToggleFlagLambda(private val flagState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val newFlag = !flagState.value

        TokenRepository.refreshFailureForTest.value = newFlag
    }
}
