/*
 * Creates a fresh CallbackManagerImpl on each call and serves as a lazy initializer.
 */
package app.onboarding

import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl

object CallbackManagerFactory : () -> CallbackManager {

    override fun invoke(): CallbackManager {
        return CallbackManagerImpl()
    }
}
