/*
 * Groups the values the account screen observes; only user must be supplied, and the logout
 * progress indicator starts as View.GONE until a logout begins.
 */
package app.settings.account

import android.view.View
import androidx.lifecycle.J_2
import app.livedata.SingleEventLiveData
import model.session.User

data class AccountViewState(
    val user: J_2<User>,
    val userProfileImage: J_2<String> = J_2(),
    val logoutProgressVisibility: J_2<Int> = J_2(View.GONE),
    val successLogout: SingleEventLiveData<Boolean> = SingleEventLiveData(),
    val snackbarMessage: SingleEventLiveData<Int> = SingleEventLiveData()
)
