/*
 * Names a subclass of Sa.a_2 whose type argument is List<Chapter>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Chapter

class ChapterListToken: com.google.gson.reflect.TypeToken<List<Chapter>>()
