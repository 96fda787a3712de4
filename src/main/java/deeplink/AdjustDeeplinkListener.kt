/*
 * Adjust deferred-deeplink callback: logs the received link and lets Adjust open it.
 */
package deeplink

import android.net.Uri
import com.adjust.sdk.OnDeeplinkResponseListener
import logging.Logger

class AdjustDeeplinkListener : OnDeeplinkResponseListener {
    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean {
        Logger.debug("Adjust deferred deeplink: $deeplink")
        return true
    }
}
