/*
 * Turns a JSON object into the matching Section subtype, choosing the subtype by the object's
 * "format" string. Every branch copies id, name, format, detailTitle and detailSubtitle, and takes
 * iconUrl and refUrl only when the key exists. Each branch also parses "data" with a
 * branch-specific TypeToken type. "bundle" and "playlist" both become BundleSection. Any other
 * format is logged and still returned as a SongSection.
 */
package com.lorsaria.amped.room

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lorsaria.amped.plist_models.models.BundleSection
import com.lorsaria.amped.plist_models.models.HeaderSection
import com.lorsaria.amped.plist_models.models.ListSection
import com.lorsaria.amped.plist_models.models.Section
import com.lorsaria.amped.plist_models.models.SongSection
import logging.Logger
import app.serialization.types.BundleListToken
import app.serialization.types.HeaderListToken
import app.serialization.types.ListedItemListToken
import app.serialization.types.StringListToken
import app.serialization.types.StringListTokenCopy
import app.serialization.types.StringListTokenCopyTwo
import java.lang.reflect.Type

@Suppress("CAST_NEVER_SUCCEEDS")
class SectionDeserializer : JsonDeserializer<Section<*>> {
    /**
     * The input must be a JSON object, or asJsonObject throws. The keys format, id, name,
     * detailTitle and detailSubtitle must be present as strings, because calling asString on a
     * missing key fails. A key present with an explicit JSON null passes has() but makes asString
     * throw. A missing "data" or "songsOnTop" gives null, because Gson's fromJson returns null for
     * a null element.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Section<*>? {

        // A fresh default Gson is built on every call. Lists inside "data" are therefore parsed by
        // reflection, without any adapters registered on the outer Gson.
        val gson = Gson()
        val jsonObject = json.asJsonObject

        // The match is exact and case-sensitive. For example, {"format":"playlist", ...} becomes a
        // BundleSection that keeps "playlist" as its format, while "Song" falls through to the
        // else branch.
        return when (jsonObject.get("format").asString) {

            "song" -> SongSection(

                id = jsonObject.get("id").asString,

                name= jsonObject.get("name").asString,

                format= jsonObject.get("format").asString,

                iconUrl = if (jsonObject.has("iconUrl")) jsonObject.get("iconUrl").asString else null,

                refUrl = if (jsonObject.has("refUrl")) jsonObject.get("refUrl").asString else null,

                data = gson.fromJson(jsonObject.get("data"), StringListTokenCopy().type),

                songsOnTop = gson.fromJson<ArrayList<String>?>(jsonObject.get("songsOnTop"), StringListTokenCopyTwo().type),

                detailTitle = jsonObject.get("detailTitle").asString,

                detailSubtitle = jsonObject.get("detailSubtitle").asString
            )

            "list" -> ListSection(

                id = jsonObject.get("id").asString,

                name= jsonObject.get("name").asString,

                format= jsonObject.get("format").asString,

                iconUrl = if (jsonObject.has("iconUrl")) jsonObject.get("iconUrl").asString else null,

                refUrl = if (jsonObject.has("refUrl")) jsonObject.get("refUrl").asString else null,

                data = gson.fromJson(jsonObject.get("data"), ListedItemListToken().type),

                detailTitle = jsonObject.get("detailTitle").asString,

                detailSubtitle = jsonObject.get("detailSubtitle").asString
            )

            "bundle", "playlist" -> BundleSection(

                id = jsonObject.get("id").asString,

                name= jsonObject.get("name").asString,

                format= jsonObject.get("format").asString,

                iconUrl = if (jsonObject.has("iconUrl")) jsonObject.get("iconUrl").asString else null,

                refUrl = if (jsonObject.has("refUrl")) jsonObject.get("refUrl").asString else null,

                data = gson.fromJson(jsonObject.get("data"), BundleListToken().type),

                detailTitle = jsonObject.get("detailTitle").asString,

                detailSubtitle = jsonObject.get("detailSubtitle").asString
            )

            "header" -> HeaderSection(

                id = jsonObject.get("id").asString,

                name= jsonObject.get("name").asString,

                format= jsonObject.get("format").asString,

                iconUrl = if (jsonObject.has("iconUrl")) jsonObject.get("iconUrl").asString else null,

                refUrl = if (jsonObject.has("refUrl")) jsonObject.get("refUrl").asString else null,

                data = gson.fromJson(jsonObject.get("data"), HeaderListToken().type),

                detailTitle = jsonObject.get("detailTitle").asString,

                detailSubtitle = jsonObject.get("detailSubtitle").asString
            )

            else -> {
                // The unrecognised format string goes into the error log before the fallback
                // section is built, so parsing carries on instead of stopping.
                Logger.appLogger.error("error deserializing section " + jsonObject.get("format").asString)

                // The fallback reads "data" with StringListToken's type. songsOnTop is not passed,
                // so SongSection's default value for it applies.
                SongSection(

                    id = jsonObject.get("id").asString,

                    name= jsonObject.get("name").asString,

                    format= jsonObject.get("format").asString,

                    iconUrl = if (jsonObject.has("iconUrl")) jsonObject.get("iconUrl").asString else null,

                    refUrl = if (jsonObject.has("refUrl")) jsonObject.get("refUrl").asString else null,

                    data = gson.fromJson(jsonObject.get("data"), StringListToken().type),

                    detailTitle = jsonObject.get("detailTitle").asString,

                    detailSubtitle = jsonObject.get("detailSubtitle").asString
                )
            }


        }

    }

}
