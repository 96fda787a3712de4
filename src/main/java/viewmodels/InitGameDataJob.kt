/*
 * Starts loading the lesson's game data (again, after a failure) with the given context.
 */
package viewmodels

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class InitGameDataJob(private val viewModel: LoadingViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initGameData(context)
    }
}
