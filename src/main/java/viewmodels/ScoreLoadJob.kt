/*
 * Loads songs on the IO dispatcher by suspending until the app's songs flow emits its first value,
 * then assigns that list to the view model's songs.
 */
package viewmodels

import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ScoreLoadJob(private val viewModel: ScoreViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            FamousSongsLoader(viewModel).run()
        }
    }


    private class FamousSongsLoader(
        private val viewModel: ScoreViewModel
    ) {
        suspend fun run() {
            val savedSongs = MyApp.SELF.dataSources.songs.first()
            viewModel.songs = savedSongs
        }
    }
}
