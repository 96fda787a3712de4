/*
 * Handles one event value according to kind, casting both target and value to the types that
 * branch needs.
 */
package app.home.compose

import android.net.Uri
import app.home.ui.FamousSongsViewModel
import app.playground2.ApplyFloatSettingCoroutine
import app.playground2.PlaygroundViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MultiEventHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A null Uri is ignored, and the callback is not called.
            0 -> { (value as Uri?)?.let { (target as OnUriSelected)(it) } }
            1 -> (target as FamousSongsViewModel).addFavorite(value as String)
            2 -> {
                // Any Number is accepted and converted to Float, then applied in a coroutine
                // launched on the view model's scope, so the caller does not wait for it.
                val cents = (value as Number).toFloat()
                (target as PlaygroundViewModel).viewModelScope.launch {
                    ApplyFloatSettingCoroutine(value = cents).run()
                }
            }
        }
    }
}
