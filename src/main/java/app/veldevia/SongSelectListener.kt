/*
 * Finds the first song with the given id in the view model's list and passes its index and the
 * song to selectedSong; an unknown id or a null list is ignored.
 */
package app.veldevia

class SongSelectListener(val fragment: VeldeViaFragment) :
    (String) -> Unit {
    override fun invoke(songId: String) {

        val viewModel: LevelCompletedViewModel = fragment.viewModel
        val list = viewModel.songs

        list?.find { it.id == songId }?.let {
            val index = list.indexOf(it)
            val pair = Pair(index, it)
            viewModel.selectedSong.setValue(pair)
        }
    }
}
