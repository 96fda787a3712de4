/*
 * Runs either a slide-off step for the result activity's panel or the handling of a sign-in
 * response, depending on which public constructor built it; the private constructor records the
 * type tag. For a response, a zero status code means success. The account response is then
 * checked, and its binder is turned into an IAccountAccessor and stored with the coordinator's
 * scopes. Failures are reported through coordinator.j.b, and each path disconnects coordinator.i
 * once.
 */
package app.result

import android.os.IBinder
import android.util.Log
import android.view.View
import app.signin.SignInResponse
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.a0_2
import com.google.android.gms.common.internal.IAccountAccessor
import com.google.android.gms.common.internal.k0_2
import com.google.android.gms.common.internal.p_2
import com.lorsaria.amped.result.ResultActivity

class GoogleSignInRunnable private constructor(val type: Int, val payload: Any, val host: Any)
    : Runnable {

    constructor(view: View, activity: ResultActivity) : this(0, view, activity)

    constructor(coordinator: a0_2, response: SignInResponse) : this(1, response, coordinator)

    override fun run() {
        if (this.type != 0) {
            val response = payload as SignInResponse
            val result = response.connectionResult
            val isSuccess = result.b == 0
            val coordinator = host as a0_2
            if (isSuccess) {
                val accountResponse = response.resolveAccountResponse
                p_2.j(accountResponse)
                val accountResult = accountResponse.c
                // A non-zero account status code logs the failure, reports that result and
                // disconnects; the early return keeps the final disconnect from running a second
                // time.
                if (accountResult.b != 0) {
                    val description = accountResult.toString()
                    val e = Exception()
                    Log.wtf(
                        "SignInCoordinator",
                        "Sign-in succeeded with resolve account failure: ".plus(description),
                        e
                    )
                    coordinator.j.b(accountResult)
                    coordinator.i.disconnect()
                    return
                }
                val callback = coordinator.j
                val binder: IBinder? = accountResponse.b
                var accessor: IAccountAccessor? = null
                if (binder != null) {
                    // A binder from the same process yields its local IAccountAccessor directly;
                    // otherwise it is wrapped with k0_2 under the same descriptor string.
                    val localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                    accessor = if (localInterface is IAccountAccessor) {
                        localInterface
                    } else {
                        k0_2(binder, "com.google.android.gms.common.internal.IAccountAccessor")
                    }
                }
                val scopes = coordinator.g
                if (accessor != null && scopes != null) {
                    callback.c = accessor
                    callback.d = scopes
                    // The accessor and scopes are stored in either case, but getRemoteService is
                    // called now only when callback.e is set.
                    if (callback.e) {
                        callback.a.getRemoteService(accessor, scopes)
                    }
                } else {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", Exception())
                    // Missing either the accessor or the scopes reports a ConnectionResult with
                    // code 4 instead.
                    callback.b(ConnectionResult(4))
                }
            } else {
                coordinator.j.b(result)
            }
            coordinator.i.disconnect()
        } else {
            val binding = (host as ResultActivity).binding
            val view = binding.panelView
            // Setting translationX to the panel's own width shifts it one full width to the right;
            // for example, a 300 px wide panel moves 300 px.
            view.translationX = view.width.toFloat()
        }
    }
}
