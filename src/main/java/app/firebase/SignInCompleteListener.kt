/*
 * Logs the end of a Firebase sign-in with a provider's credential (google, facebook); a failure is
 * also reported to Crashlytics. The app's own sign-in does not wait for it.
 */
package app.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class SignInCompleteListener(private val providerLabel: String) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        val error = task.exception
        if (task.isSuccessful || error == null) {
            Logger.instance.log("Firebase: $providerLabel sign-in done")
        } else {
            Logger.instance.warn("setHandleCrashToCrashlytics: Firebase $providerLabel sign-in failed: $error")
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
