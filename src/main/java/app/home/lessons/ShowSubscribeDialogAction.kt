/*
 * Opens the subscription dialog held in fragment.songSaga over the host activity, at most once at
 * a time, under the tag "subs_tag". The song is looked up by comparing each levelId with the id
 * stored in hostState.
 */
package app.home.lessons

import app.veldevia.LevelSongUiModel

/**
 * Represents the action triggered when the user needs to subscribe to access a locked lesson.
 * The class looks up the selected song and opens the subscription dialog unless it is already added.
 * 
 * @param fragment The host fragment where the modal is displayed.
 * @param lessons The list of songs for the current score modal.
 */
class ShowSubscribeDialogAction(
    private val fragment: LevelStartDialogFragment,
    private val lessons: List<LevelSongUiModel>,
) : () -> Unit {
    override fun invoke() {
        // find returns the first song whose levelId matches, or null; with no match, image is null
        // too.
        val lesson = lessons.find { song ->
            song.id == fragment.viewModel.hostState.value
        }

        // Retrieve the background image url of the selected song
        val image = lesson?.bgImageUrl

        val fragmentActivity = fragment.activity
        // With no attached activity there is no fragment manager to show the dialog on, so nothing
        // happens.
        if (fragmentActivity != null) {
            val fragmentManager = fragmentActivity.supportFragmentManager
            // Run pending transactions before checking the dialog state
            fragmentManager.executePendingTransactions()

            val songSaga = lazyOf(fragment.songCollectionFragment)
            // Because pending transactions ran just above, isAdded already reflects a show that
            // was only queued, so two quick taps cannot both see false and add the dialog twice.
            if (!songSaga.value.isAdded) { // Prevent re-adding if already added
                if (image != null) {
                    // Only resolves the dialog instance; the image is not passed on
                    songSaga.value
                }

                // Show the fragment
                songSaga.value.show(
                    fragmentActivity.supportFragmentManager,
                    "subs_tag"
                )
            }
        }
    }
}
