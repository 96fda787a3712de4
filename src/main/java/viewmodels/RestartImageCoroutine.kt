/*
 * Picks one of two loop images at random on each call, resolves its asset URL and passes it to
 * speedImage.
 */
package viewmodels

import app.gamedata.sync.resolveAssetUrl

class RestartImageCoroutine(private val viewModel: LoopingLessonViewModel) {
    suspend operator fun invoke() {
        viewModel.speedImage.setValue(listOf("gameplay/images/loop_1.png", "gameplay/images/loop_2.png").random().resolveAssetUrl())
    }
}
