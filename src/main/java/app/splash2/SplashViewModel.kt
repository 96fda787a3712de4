/*
 * Holds the splash screen's state as single-event and plain LiveData fields that the splash
 * coroutines read and set. Construction starts three independent jobs: the internet check, the
 * messaging token request and loading the blob base URL. checkUpdateSession is called from outside
 * and posts force-update results into the same fields.
 */
package app.splash2

import android.content.Intent
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.ui.UploadViewModel
import app.auth2.AuthPreferences
import app.livedata.SingleEventLiveData
import app.styleable.HashCombiner
import com.google.firebase.messaging.FirebaseMessaging
import com.lorsaria.amped.core.MyApp
import app.persistence.PlistsDatastore
import favorites.FavoritesRepositoryHolder
import forceupdate.ForceUpdateChecker
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import network.InternetHelper

class SplashViewModel(
    val internetHelper: InternetHelper,
    val updateSessionInteractor: UpdateSessionInteractor,
    authPreferences: AuthPreferences
) : UploadViewModel() {
    /**
     * The holder is only created on first access to value.
     */
    val lazyHelper: Lazy<FavoritesRepositoryHolder> = lazy {
        FavoritesRepositoryHolder()
    }

    val forceUpdateError = SingleEventLiveData<Boolean>()
    val forceUpdateNeeded = SingleEventLiveData<Boolean>()
    val intentLiveData = MutableLiveData<Intent>()

    /**
     * Starts as false, so observers see offline mode off until a handler sets it.
     */
    val offlineMode: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>().apply {
        setValue(false)
    }

    val appSupplier = lazy { HashCombiner.combine(MyApp.AppAccessor) }

    val forceUpdateChecker = ForceUpdateChecker()

    val errorEvent = SingleEventLiveData<Throwable>()


    init {
        // This coroutine is launched in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { InternetAvailableCheck(this@SplashViewModel).run() }

        // The token result is handled asynchronously by FirebaseTokenListener, with no link to
        // this view model.
        FirebaseMessaging.getInstance()
            .getToken()
            .addOnCompleteListener(FirebaseTokenListener())

        // Reads the blob domain once. A failed read emits empty preferences, and a missing key
        // maps to "", so in both cases blobBaseUrl becomes an empty string.
        viewModelScope.launch {
            MyApp.blobBaseUrl = PlistsDatastore.dataStore.data
                .catch {
                    emit(emptyPreferences())
                }.map {
                    it[PlistsDatastore.BLOB_DOMAIN] ?: ""
                }.first()
        }
    }

    // Collects the update session state; any failure is reported as a force update error.
    suspend fun checkUpdateSession() {
        // collect suspends until the flow completes, so the caller stays suspended while the
        // session flow is open. Each true value posts a forced update, and false values are
        // ignored.
        try {
            updateSessionInteractor.authPreferences.updateSessionFlow()
                .collect { flag ->
                    if (flag) {
                        forceUpdateNeeded.postValue(true)
                    }
                }
        } catch (e: Throwable) {
            // The error is only logged and flagged, and never rethrown.
            Logger.error("error " + e.message)
            forceUpdateError.postValue(true)
        }
    }
}
