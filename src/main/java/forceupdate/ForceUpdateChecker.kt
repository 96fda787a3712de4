/*
 * Decides whether this build is too old to run. The lowest allowed version code comes from Remote
 * Config (key force_update_min_version_code, 0 when unset); a build below it must update first.
 * Blocking; callers run it off the main thread.
 */
package forceupdate

import androidx.core.content.pm.PackageInfoCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ForceUpdateChecker(
    private val minVersionCode: () -> Long = {
        FirebaseRemoteConfig.getInstance().getLong(KEY_MIN_VERSION_CODE)
    },
    private val currentVersionCode: () -> Long = {
        val context = FirebaseApp.getInstance().applicationContext
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    },
) {
    fun isForceUpdateNeeded(): Boolean = currentVersionCode() < minVersionCode()

    companion object {
        const val KEY_MIN_VERSION_CODE = "force_update_min_version_code"
    }
}
