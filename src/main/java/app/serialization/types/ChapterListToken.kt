/*
 * Names a subclass of Sa.a_2 whose type argument is List<Chapter>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Chapter

class ChapterListToken: Sa.a_2<List<Chapter>>()
