/*
 * Lambda that reads the progress state on each call, so the indicator sees the latest polled
 * value.
 */
package videoutils

import androidx.compose.runtime.MutableState

internal class ProgressValueGetter(
    private val mutableFloatState: MutableState<Float>,
) : () -> Float {
    override fun invoke(): Float {
        return mutableFloatState.value
    }
}
