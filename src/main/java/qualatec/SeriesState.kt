/*
 * UI state of a series screen: the index of the selected entry, the episode last watched (if
 * any), and the preferences and per-user key suffix the last watched series is stored under.
 */
package qualatec

import android.content.SharedPreferences
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel

class SeriesState(val selectedIndex: Int, val episode: StreamingEpisodeModel? = null) {
    val preferences: SharedPreferences? get() = AppPreferences.getInstance().appPrefs
    val keySuffix: String get() = AppPreferences.keySuffix()
}
