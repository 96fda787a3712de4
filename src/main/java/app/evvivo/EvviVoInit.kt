/*
 * Lets a caller in any coroutine scope suspend while the blocking flag fetch runs on the IO
 * dispatcher.
 */
package app.evvivo

import flags.RemoteFlagStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the remote flag on the IO dispatcher and clears it if loading fails.
 */
object EvviVoInit {

    suspend fun CoroutineScope.init() {
        try {
            withContext(Dispatchers.IO) {
                EvviVoFetch.fetch()
            }
        } catch (error: Throwable) {
            // Throwable also covers cancellation of this coroutine, so a cancelled load leaves the
            // flag false too.
            RemoteFlagStore.flag = false
            if (error is CancellationException) throw error
        }
    }
}
