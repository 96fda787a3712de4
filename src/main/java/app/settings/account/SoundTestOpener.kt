/*
 * Starts the sound test through an implicit intent limited to this app's own package, so only this
 * app's components can handle it.
 */
package app.settings.account

import android.content.Intent
import com.lorsaria.amped.core.MyApp

internal class SoundTestOpener(private val fragment: AccountSettingsFragment) : Function0<Unit> {
    override fun invoke() = fragment.startActivity(Intent("action.soundtest.open").setPackage(MyApp.AppAccessor.instance.packageName))
}
