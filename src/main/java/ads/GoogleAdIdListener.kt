/*
 * Receives the Google advertising id that Adjust reads at start-up and only logs it.
 */
package ads

import com.adjust.sdk.OnDeviceIdsRead
import logging.Logger

class GoogleAdIdListener : OnDeviceIdsRead {
    override fun onGoogleAdIdRead(googleAdId: String?) {
        Logger.debug("Adjust googleAdId: $googleAdId")
    }
}
