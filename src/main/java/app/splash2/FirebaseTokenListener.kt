/*
 * When the messaging token request succeeds with a non-null result, stores the token under
 * "firebase_token" in the core component's token preferences.
 */
package app.splash2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.lorsaria.amped.core.MyApp
import logging.Logger

class FirebaseTokenListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // A failed request or a null result writes nothing, so any token stored earlier stays.
        if (task.isSuccessful) {
            val result = task.result
            if (result != null) {
                Logger.debug("FCM get firebase token success")
                // Nothing is written when the token preferences are null.
                MyApp.AppAccessor.getInstance().coreComponent.firebaseTokenPrefs?.let {
                    it.edit()
                        ?.putString("firebase_token", result)
                        ?.apply()
                }
            }
        }
    }
}
