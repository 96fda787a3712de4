/*
 * STAND-IN for the Emarsys SDK's event-handler interface (not served here).
 */
package com.emarsys.mobileengage.api.event

import android.content.Context
import org.json.JSONObject

interface EventHandler {
    fun handleEvent(context: Context, eventName: String, jsonObject: JSONObject?)
}
