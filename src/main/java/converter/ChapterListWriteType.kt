/*
 * Gson type of a chapter list, used to write that column.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.plist_models.models.Chapter

class ChapterListWriteType : TypeToken<List<Chapter>>()
