/*
 * Holds a fixed set of arguments so that HomeScreens.ProfileHeader can be invoked later with only
 * a composer. The incoming changed value is ignored, and the stored flags, with bit 1 set, go
 * through N0_2.C instead.
 */
package app.home.compose

import E0.N0_2
import androidx.compose.runtime.Composer
import app.home.ui2.HomeViewModel
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.networking.networking.user.model.UserProfile

internal class ProfileHeaderContent(
    private val enabled: Boolean,
    private val profile: UserProfile?,
    private val settings: HomeViewModel,
    private val onSave: () -> Unit,
    private val onDismiss: () -> Unit,
    private val host: HomeActivity.ToggleFunction?,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val i = N0_2.C(flags or 1)
        HomeScreens.ProfileHeader(enabled, profile, settings, onSave, onDismiss, host, composer, i)
    }
}
