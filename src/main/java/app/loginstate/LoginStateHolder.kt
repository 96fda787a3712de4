/*
 * Ties the third-party login view model to a view lifecycle: when that view is destroyed, a login
 * still marked as running is cleared so a recreated view starts unlocked.
 */
package app.loginstate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.thirdparty.ThirdPartyLoginViewModel

class LoginStateHolder(private val viewModel: ThirdPartyLoginViewModel) : DefaultLifecycleObserver {
    fun bind(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewModel.isLoading.value = false
        owner.lifecycle.removeObserver(this)
    }
}
