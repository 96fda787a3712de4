/*
 * The user agent media requests send: the app's label with the player library's version, as
 * media3's Util builds it.
 */
package app.media

import android.content.Context
import androidx.media3.common.util.Util

object UserAgentProvider {
    fun getUserAgent(context: Context): String =
        Util.getUserAgent(context, context.applicationInfo.loadLabel(context.packageManager).toString())
}
