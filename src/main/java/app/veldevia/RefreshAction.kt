/*
 * Ignores its Boolean argument and always calls the fragment's refresh.
 */
package app.veldevia

class RefreshAction(
    private val fragment: VeldeViaFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.refresh()
    }
}
