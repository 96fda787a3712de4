/*
 * Ends the dialog by reporting the pair last stored in viewModel.events, the position and song
 * that SelectSongAction records, and then dismissing.
 */
package app.home.lessons

import com.lorsaria.amped.models.VeldeVia

/**
 * Passes the song currently selected in the view model to the selection
 * callback of the dialog and then dismisses the dialog.
 * 
 * @param fragment The dialog that holds the selection.
 */
class SelectFirstLessonAction(
    private val fragment: LevelStartDialogFragment,
) : () -> Unit {
    override fun invoke() {
        // events is null until a song has been selected; in that case no callback runs, but the
        // dialog is still dismissed below.
        val args = fragment.viewModel.events.value
        args?.let {
            val position: Int = it.first
            val song: VeldeVia = it.second

            // Pass the selected song and its position back to the caller
            fragment.songSelectionListener?.invoke(position, song, false, false)
        }

        fragment.dismiss()
    }
}
