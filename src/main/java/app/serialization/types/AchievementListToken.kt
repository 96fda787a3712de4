/*
 * Names a subclass of Sa.a_2 whose type argument is List<Achievement>.
 */
package app.serialization.types

import com.lorsaria.amped.models.Achievement

class AchievementListToken: com.google.gson.reflect.TypeToken<List<Achievement>>()
