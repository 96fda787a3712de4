/*
 * Holds whether a third-party (Google or Facebook) sign-in is running, so the screens can show
 * progress and lock their buttons meanwhile.
 */
package app.thirdparty

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ThirdPartyLoginViewModel : ViewModel() {
    val isLoading = MutableStateFlow(false)
}
