/*
 * Gson type of a chapter list, used to read that column.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.plist_models.models.Chapter

class ChapterListReadType : TypeToken<List<Chapter>>()
