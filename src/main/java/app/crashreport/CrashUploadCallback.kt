/*
 * Reacts to a crash-report upload reply by passing each report's file to K_2.e, but only when the
 * upload is reported as successful.
 */
package app.crashreport

import app.api.ApiResponse
import app.api.GraphRequest
import kotlin.jvm.internal.K_2
import network2.CrashReport
import org.json.JSONException

internal class CrashUploadCallback(private val reports: List<CrashReport>) : GraphRequest.ResponseListener {
    override fun onResponse(response: ApiResponse) {
        try {
            // A missing success key throws a JSONException, which is caught below, so no file is
            // passed on.
            if (response.error == null
                    && response.json?.getBoolean("success") == true) {
                for (report in reports) {
                    K_2.e(report.file)
                }
            }
        } catch (e: JSONException) {
            // no-op
        }
    }
}
