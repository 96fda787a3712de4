/*
 * Hands the fragment to its nextLevelListener when one is set, and otherwise closes the screen
 * with dismissScreen.
 */
package app.veldevia

class DismissAction(
    private val fragment: VeldeViaFragment
) : () -> Unit {
    override fun invoke() {
        val onNextLevel = fragment.onSongPlayed
        if (onNextLevel != null) {
            onNextLevel(fragment)
        } else {
            fragment.dismissScreen()
        }
    }
}
