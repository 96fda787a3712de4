/*
 * Names another subclass of Sa.a_2 with type argument List<Chapter>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Chapter

class ChapterListTokenCopy: com.google.gson.reflect.TypeToken<List<Chapter>>()
