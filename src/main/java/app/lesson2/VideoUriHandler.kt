/*
 * Takes the finished video's Uri as a callback, stores it on the settings sheet's view model,
 * marks sharing as ENDED and then releases the lesson's players.
 */
package app.lesson2

import android.net.Uri
import logging.Logger
import viewmodels.ShareState

class VideoUriHandler(private val gameFragment: LessonFragment) : (Uri) -> Unit {
    override fun invoke(videoUri: Uri) {
        Logger.d("VTC has uri with audio ${videoUri}")
        Logger.d("isFinalVideoReady")
        gameFragment.settingsSheet.viewModel.finalFileUri = videoUri
        gameFragment.settingsSheet.viewModel.progressState.value = ShareState.ENDED
        gameFragment.gameViewModel.releasePlayers()
    }
}
