/*
 * Where the app keeps which campaigns were already shown: one stored timestamp per campaign id,
 * 0 when never shown.
 */
package util

import android.content.Context
import android.content.SharedPreferences

object HashCombiner {

    fun seenStore(context: Context): SeenStore =
        SeenStore(context.getSharedPreferences("campaigns_seen", Context.MODE_PRIVATE))

    class SeenStore(private val preferences: SharedPreferences) {
        fun read(id: String): Long = preferences.getLong(id, 0L)
    }
}
