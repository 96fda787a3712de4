/*
 * Holds the account screen's state. It builds an AccountViewState seeded with the given session's
 * user (null when there is no session) and reads the subscription and preference flags once at
 * construction. Its init block launches AccountViewModelInitJob in viewModelScope, so that job is
 * cancelled when the view model is cleared.
 */
package app.settings.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthApi
import app.auth.AuthInteractor
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.launch
import locator.userSessionRepository
import app.repository.UserSessionRepository
import model.session.User
import model.session.UserSession
import upgrade.PaddleUpgradeRepository

class AccountViewModel(
    val authRepository: AuthApi,
    val authInteractor: AuthInteractor,
    val subscriptionInteractor: PaddleUpgradeRepository,
    user: UserSession?,
    val appVersion: String
) : ViewModel() {
    val uiState: AccountViewState = AccountViewState(MutableLiveData(user?.user))
    val userRepository: UserSessionRepository = MyApp.userSessionRepository()
    val userFlow = userRepository.userSessionCache
    val userLiveData: MutableLiveData<User> = MutableLiveData()

    /**
     * True when the sync data store reports a subscription or the session user's premium flag is
     * true; a null or false premium flag with no subscription gives false.
     */
    val isPremium = if (!MyApp.getInstance().syncDataStore.hasSubscription() && MyApp.getInstance().syncDataStore.getSession().user.premium != true) {
        false
    } else {
        true
    }

    /**
     * Read once at construction, defaulting to true when the key is unset, so later preference
     * changes are not picked up by this instance.
     */
    val showFamousSongs: Boolean =
        lazy { MyApp.appPreferences() }.value.preferences.getBoolean("show_famous_songs", true)
    val isPaddleUser: Boolean =
        userRepository.getSession().user.subscriptionMode == "Paddle"

    /**
     * Model for the UI
     */
    val userProfileImage = MutableLiveData<String>()
    val logoutSuccess = MutableLiveData<Boolean>()
    /** Whether the settings' compose overlay shows the playlist dialog; its close action clears it (SongClickHandler). */
    val openPlaylistDialog = MutableLiveData(false)

    init {
        viewModelScope.launch { AccountViewModelInitJob(this@AccountViewModel).run() }
    }
}
