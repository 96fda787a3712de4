/*
 * flags is ignored, and changed always has its lowest bit set before it reaches TotalStarsIcon, so
 * 6 becomes 7.
 */
package app.home.ui2

/** Re-runs [HomeScreens.TotalStarsIcon] with the given composer when its scope recomposes. */
class SecondaryComposableWrapper(private val changed: Int) : Function2<E0.j_2, Int, Unit> {
    override fun invoke(composer: E0.j_2, flags: Int) {
        HomeScreens.TotalStarsIcon(E0.N0_2.C(changed or 1), composer)
    }
}
