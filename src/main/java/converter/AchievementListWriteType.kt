/*
 * Gson type of an achievement list, used to write that column.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.models.Achievement

class AchievementListWriteType : TypeToken<List<Achievement>>()
