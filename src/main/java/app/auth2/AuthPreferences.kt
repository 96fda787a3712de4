/*
 * Lazily opens a private SharedPreferences file named by the package name plus auth_config, so the
 * app instance must exist at first access.
 */
package app.auth2

import android.content.Context
import android.content.SharedPreferences
import com.lorsaria.amped.core.MyApp

class AuthPreferences {

    val sharedPreferences: Lazy<SharedPreferences> = lazy {
        MyApp.AppAccessor.instance.applicationContext.getSharedPreferences(
            MyApp.AppAccessor.instance.applicationContext.packageName + "auth_config",
            Context.MODE_PRIVATE
        )
    }
}
