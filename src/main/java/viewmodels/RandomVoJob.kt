/*
 * Picks a voice-over clip URL with RandomSongNameJob on the IO dispatcher, then assigns it to
 * audioViewModel.randomVo on the caller's context.
 */
package viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RandomVoJob(
    private val audioViewModel: AudioViewModel,
    private val speed: Float,
    private val share: Boolean,
    private val download: Boolean
) {

    suspend fun run() {
        val randomVO = withContext(Dispatchers.IO) {
            RandomSongNameJob(share, download, speed).run()
        }
        audioViewModel.randomVo.value = randomVO
    }

}
