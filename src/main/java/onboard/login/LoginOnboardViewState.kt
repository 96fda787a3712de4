/*
 * Holds the observable UI state for the login onboarding screen. LoginOnboardViewModel writes the
 * loading visibility here and merges it into loadingVideo. Only loadingView has an initial value,
 * GONE, so loading starts hidden. The other holders are empty until set, and the
 * SingleEventLiveData fields carry one-shot events.
 */
package onboard.login

import android.content.Intent
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.livedata.SingleEventLiveData

data class LoginOnboardViewState(
    val loadingView: MutableLiveData<Int?> = MutableLiveData(View.GONE),
    val loadingVideo: MediatorLiveData<Boolean?> = MediatorLiveData(),
    val signUpError: MutableLiveData<Int?> = MutableLiveData(),
    val onClickedFacebook: MutableLiveData<Boolean?> = MutableLiveData(),
    val onClickedEmail: SingleEventLiveData<Pair<Intent?, Boolean?>?> = SingleEventLiveData(),
    val customChromeTab: SingleEventLiveData<String?> = SingleEventLiveData()
) {
    // Maps loadingView to the opposite visibility; the mapped LiveData is not kept
    init {
        loadingView.map(LoginVisibilityMapper)
    }
}
