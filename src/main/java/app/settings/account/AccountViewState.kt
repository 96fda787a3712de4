/*
 * Groups the values the account screen observes; only user must be supplied, and the logout
 * progress indicator starts as View.GONE until a logout begins.
 */
package app.settings.account

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleEventLiveData
import model.session.User

data class AccountViewState(
    val user: MutableLiveData<User>,
    val userProfileImage: MutableLiveData<String> = MutableLiveData(),
    val logoutProgressVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE),
    val successLogout: SingleEventLiveData<Boolean> = SingleEventLiveData(),
    val snackbarMessage: SingleEventLiveData<Int> = SingleEventLiveData(),
    /** Asks the screen to open the sound test (after the headphones dialog). */
    val soundTestEvent: SingleEventLiveData<Unit> = SingleEventLiveData(),
    /** Asks the screen to open the subscription sheet. */
    val errorEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
)
