/*
 * Wraps an HTTP response together with the request that produced it; construction rejects status
 * codes outside 200..599, and bodyAsJson parses the body text anew on each call.
 */
package net.sydalor

import org.json.JSONException
import org.json.JSONObject
import requests.db.RequestModel

/**
 * The data model class for a HTTP response.
 */
data class ResponseModel(
    val statusCode: Int,
    val message: String,
    val headers: HashMap<String, String>,
    val cookies: HashMap<String, String>,
    val body: String?,
    val timestamp: Long,
    val requestModel: RequestModel
){
    /**
     * require throws IllegalArgumentException, so a 1xx code such as 101 can never build a model.
     */
    init {
        // Ensure status code is in the right ranges
        require(statusCode in 200..599) {"Status code must be between 2xx and 5xx!"}
    }

    /**
     * Converts the body to JSON.
     *
     * @return null if the body field is null or unable to be parsed as JSON.
     */
    fun bodyAsJson(): JSONObject? {
        body?.let {
            try {
                return JSONObject(it)
            } catch (ex: JSONException) {
                // Malformed JSON
            }
        }
        // Reached when the body is null or is not a parsable JSON object.
        return null
    }
}
