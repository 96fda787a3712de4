/*
 * Repeats a SearchIconButton call using the stored screen and flag word each time this object is
 * invoked.
 */
package app.home.ui2

import E0.N0_2
import E0.j_2
import com.lorsaria.amped.home.RouteCallbackInvoker

/** Restart lambda that re-invokes [SearchIconButton] with the captured arguments. */
class HomeContentLambda2(
    val screen: RouteCallbackInvoker,
    val changedFlags: Int,
) : Function2<j_2, Int, Unit> {
    override operator fun invoke(composer: j_2, currentComposer: Int) {
        // Bit 0 is always set in the forwarded flags, so 4 becomes 5 and 5 stays 5.
        SearchIconButton(screen, composer, N0_2.C(changedFlags or 1))
    }
}
