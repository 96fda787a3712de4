/*
 * Gson type of a guide playlist list, used to read that column.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.room.models.GuidePlaylist

class GuideUiListReadType : TypeToken<List<GuidePlaylist>>()
