/*
 * Responds to a level reset by having the view model recompute lock state.
 */
package app.home.lessons

internal class LevelResetHandler(
    private val fragment: CourseLevelsFragment
) : (Boolean) -> Unit {
    override operator fun invoke(shouldReload: Boolean) {
        fragment.viewModel.refreshLockState()
    }
}
