/*
 * Names another subclass of Sa.a_2 with type argument List<Section<Any>>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Section

class SectionListTokenCopy: com.google.gson.reflect.TypeToken<List<Section<Any>>>()
