/*
 * Two-argument callable that casts both values to Int and stores them in firstState, then
 * secondState. An argument that is not an Int throws.
 */
package app.introduction.quicktour

import androidx.compose.runtime.MutableState

class DualStateUpdater(
    private val firstState: MutableState<Int>,
    private val secondState: MutableState<Int>
) : (Any, Any) -> Any? {
    override fun invoke(firstValue: Any, secondValue: Any) {
        firstState.value = firstValue as Int
        secondState.value = secondValue as Int
    }
}
