/*
 * Where the app keeps which campaigns were already shown: the seen date home stores for each campaign
 * id in the app preferences ("in_app_message_popup_seen_date" + id + the user's key suffix), 0 when
 * never shown.
 */
package util

import android.content.Context
import android.content.SharedPreferences
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp

object HashCombiner {

    fun seenStore(context: Context): SeenStore =
        SeenStore(MyApp.appPreferences().pref)

    class SeenStore(private val preferences: SharedPreferences) {
        fun read(id: String): Long = preferences.getLong("in_app_message_popup_seen_date" + id + AppPreferences.keySuffix(), 0L)
    }
}
