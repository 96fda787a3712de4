/*
 * Builds the saga view model from the fragment's lazily read famous song.
 */
package app.solberix

internal class SagaViewModelCreator(private val fragment: VeldeViaSagaFragment) : () -> VeldeViaSagaViewModel {
    override fun invoke(): VeldeViaSagaViewModel = VeldeViaSagaViewModel(fragment.veldeVia)
}
