/*
 * Factory that builds a GuideSagaViewModel from the activity's veldeVia value, read each time it
 * is invoked.
 */
package com.lorsaria.amped.guidesaga

import app.guide.GuideSagaViewModel

class VeldeViaProvider(
    private val activity: GuideSagaActivity
) : () -> GuideSagaViewModel {
    override fun invoke(): GuideSagaViewModel {
        return GuideSagaViewModel(
            veldeVia = activity.veldeVia
        )
    }
}
