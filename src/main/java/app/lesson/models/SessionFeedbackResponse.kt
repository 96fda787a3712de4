/*
 * Describes the server's reply to session feedback, mapped from JSON by Gson.
 */
package app.lesson.models

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.json.JSONObject

private class JSONObjectAdapter : TypeAdapter<JSONObject>() {
    private val elementAdapter = Gson().getAdapter(JsonElement::class.java)

    override fun write(out: JsonWriter, value: JSONObject?) {
        if (value == null) out.nullValue()
        else elementAdapter.write(out, Gson().fromJson(value.toString(), JsonElement::class.java))
    }

    override fun read(reader: JsonReader): JSONObject? {
        val element = elementAdapter.read(reader)
        return if (element == null || element.isJsonNull) null else JSONObject(element.toString())
    }
}

/**
 * Only parameters has no default, so code that builds this type must supply a JSONObject.
 */
data class SessionFeedbackResponse(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("feedback_id")
    val feedbackId: Int = 0,
    @SerializedName("cost_per_100k_responses")
    val costPer100kResponses: Float = 0f,
    @SerializedName("parameters")
    @JsonAdapter(JSONObjectAdapter::class)
    val parameters: JSONObject
)
