/*
 * Names a subclass of Sa.a_2 whose type argument is List<Section<Any>>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Section

class SectionListToken: com.google.gson.reflect.TypeToken<List<Section<Any>>>()
