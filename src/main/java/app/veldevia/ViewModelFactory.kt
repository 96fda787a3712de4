/*
 * Each time it is invoked, it builds a fresh LevelCompletedViewModel from the fragment's songs.
 */
package app.veldevia

class ViewModelFactory(
    private val fragment: VeldeViaFragment
) : () -> LevelCompletedViewModel {
    override fun invoke(): LevelCompletedViewModel {
        // The level number state is read, but the view model only takes the songs
        fragment.levelNumber
        return LevelCompletedViewModel(fragment.songs)
    }
}
