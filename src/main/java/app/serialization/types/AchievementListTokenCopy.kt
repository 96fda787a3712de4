/*
 * Names another subclass of Sa.a_2 with type argument List<Achievement>.
 */
package app.serialization.types

import com.lorsaria.amped.models.Achievement

class AchievementListTokenCopy: com.google.gson.reflect.TypeToken<List<Achievement>>()
