/*
 * Acts as the effect body of a DisposableEffect that registers an activity result launcher. Each
 * time it runs, it registers under key with the contract, stores the new launcher in the shared
 * holder, and returns a dispose result built around that holder.
 */
package compose.backhandler

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

/** Registers a launcher with the [registry] and stores it in the [launcherHolder]. */
@PublishedApi
internal class ActivityResultLauncherFactory<I, O>(
    private val launcherHolder: ActivityResultLauncherHolder<I>,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<I, O>,
    private val state: State<(O) -> Unit>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The callback reads state.value only when a result arrives, so it calls the latest lambda
        // even if that changed after registration.
        val callback = ActivityResultCallback<O> { output ->
            state.value(output)
        }
        // Each run replaces the holder's launcher, so callers that share the holder always launch
        // through the most recent registration.
        launcherHolder.launcher = registry.register(key, contract, callback)
        return LauncherHolderDisposableResult(launcherHolder)
    }
}
