/*
 * Names another subclass of Sa.a_2 with type argument List<LessonData>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.LessonData

class LessonDataListTokenCopy: com.google.gson.reflect.TypeToken<List<LessonData>>()
