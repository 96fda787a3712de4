/*
 * Configures a navigation argument by setting its type to NavType.e; its shape lets it be passed
 * as a NavArgumentBuilder block.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavArgumentStringDefault : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
