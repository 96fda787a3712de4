/*
 * Render callback that shows the activity's rationale dialog, passing the stored flags with bit 0
 * forced on.
 */
package com.lorsaria.amped.home

class HomeContentRenderer(
    private val activity: HomeActivity,
    private val flags: Int
) : (E0.j_2, Int) -> Unit {
    override fun invoke(composer: E0.j_2, flags: Int) {
        // The constructor's flags are used here, not the invoke argument; flags 4 become 5.
        activity.showRationaleDialog(
            (E0.N0_2.C(this.flags or 0x1)), composer
        )
    }
}
