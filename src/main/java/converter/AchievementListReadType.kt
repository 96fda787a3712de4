/*
 * Gson type of an achievement list, used to read that column.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.models.Achievement

class AchievementListReadType : TypeToken<List<Achievement>>()
