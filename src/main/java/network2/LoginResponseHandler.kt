/*
 * Reacts to a login response: when the response has no c value and its d JSON reports success as
 * true, K_2.e receives the listener's target.
 */
package network2

import f8.q_2
import f8.u_2
import kotlin.jvm.internal.K_2
import org.json.JSONException

class LoginResponseHandler(
    private val listener: CrashReport
) : q_2.b_2 {
    override fun b(response: u_2) {
        try {
            // A null d makes the safe call yield null, which fails the == true test.
            if (
                response.c == null &&
                response.d?.getBoolean("success") == true
            ) {
                K_2.e(listener.target)
            }
        } catch (e: JSONException) { }
    }
}
