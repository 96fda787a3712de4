/*
 * Fetches and activates remote config while the splash activity is at least CREATED, and hands the
 * result to a RemoteConfigListener bound to the application instance.
 */
package app.splash2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.RemoteConfigListener
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.splash.SplashActivity
import logging.Logger

class SplashRemoteConfigCoroutine(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        // The block starts once CREATED is reached and is cancelled only at destruction, so invoke
        // suspends until then.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            val myApp = MyApp.AppAccessor.getInstance()
            Logger.debug("fetchRemoteConfig")
            myApp.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, RemoteConfigListener(myApp))
        }
    }
}
