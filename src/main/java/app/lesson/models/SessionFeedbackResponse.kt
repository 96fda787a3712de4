/*
 * Describes the server's reply to session feedback, mapped from JSON by Gson.
 */
package app.lesson.models

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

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
    val parameters: JSONObject
)
