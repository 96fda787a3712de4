/*
 * Builds Compose snapshot state with an explicit mutation policy, for view models that keep their
 * screen state outside composition.
 */
package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

object AudioDeviceNames {
    @Suppress("UNCHECKED_CAST")
    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
}
