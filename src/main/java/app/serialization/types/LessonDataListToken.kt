/*
 * Names a subclass of Sa.a_2 whose type argument is List<LessonData>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.LessonData

class LessonDataListToken: com.google.gson.reflect.TypeToken<List<LessonData>>()
