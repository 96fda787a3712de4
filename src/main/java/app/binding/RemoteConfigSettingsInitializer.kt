/*
 * A single shared function object that takes a remote config settings builder and does nothing
 * with it.
 */
package app.binding

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    // Leaves the default remote config settings unchanged.
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {}
}
