/*
 * Launch activity that shows the system splash screen, turns the launching or later deep-link
 * intent into MyApp.sessionInfo, and starts remote config loading on an IO coroutine. Everything
 * after that is driven by SplashViewModel LiveData: navigating to the next activity, toggling a
 * looping video and spinner overlay, and showing connection-error, fetch-error and force-update
 * dialogs. RetryAction, DismissAndFinish and SplashLinkOpener are the dialog callbacks, each
 * holding this activity to reach its view model or finish it.
 */
package com.lorsaria.amped.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ui.BaseActivity
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.VideoUrls
import connection.ConnectionErrorFragment
import com.lorsaria.amped.networking.provider.NoConnectivityException
import app.campaign.ui.SettingsDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.splash.GibsonLogoFragment
import logging.Logger
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import app.splash2.SplashRemoteConfigCoroutine
import app.splash2.SplashViewModel
import app.splash2.UpdateSessionInteractor
import util.AppLinks
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator.removeFragment
import app.video2.RepeatMode
import com.lorsaria.amped.videofragment.VideoFragment
import app.video2.VideoViewModel
import viewmodel.ViewModelFactory

class SplashActivity : BaseActivity() {

    companion object {
        /**
         * ACTION_VIEW intents use the first matching app-link prefix and parse the path without
         * its leading slash. For example, path "/x/y/abc" gives "x/y/abc", the form of the
         * notification's link extra. If no prefix matches, sessionInfo is left as
         * it was. Other intents read the link extra set by the notification service.
         */
        fun Intent.processIntent() {
            val action = action
            Logger.instance.log("intent is $this, intent.extras is $extras")
            if (action == Intent.ACTION_VIEW) {
                val uri: Uri? = data
                Logger.instance.log("app link action: $uri")
                uri?.let {
                    AppLinks.appLinkPrefixes.forEach {
                        val url = uri.toString()

                        if (url.startsWith(it)) {
                            val path = uri.path
                            MyApp.sessionInfo = if (path != null) {
                                val link = path.removePrefix("/")
                                AppLinks.parse(link)
                            } else {
                                null
                            }
                            // Non-local return out of the inline forEach ends processIntent, so
                            // later prefixes are not tried.
                            return
                        }
                    }
                }
            } else {
                val link = extras?.getString("android_in_app_link")
                val info = if (link != null) {
                    Logger.instance.log("app link extras: $link")
                    AppLinks.parse(link)
                } else {
                    null
                }
                // Always overwritten here: an intent without the link extra clears any earlier
                // session info to null.
                MyApp.sessionInfo = info
            }
        }
    }

    /**
     * Public so RetryAction can reach it and launch in its viewModelScope.
     */
    val splashViewModel: SplashViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(SplashViewModelFactory(this))
        )[SplashViewModel::class.java]
    }

    /**
     * The base activity's session interactor, for SplashViewModelFactory.
     */
    val updateSessionInteractor: UpdateSessionInteractor get() = sessionInteractor.value

    private val videoViewModel by lazy { ViewModelProvider(this)[VideoViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, as the androidx splashscreen library requires.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // Each emitted Intent opens the next screen, and finishing removes the splash from the
        // back stack.
        splashViewModel.intentLiveData.observe(this) {
            startActivity(it)
            finish()
        }
        // Only the launching intent is parsed here; onNewIntent handles links delivered while the
        // activity is running.
        intent.processIntent()

        // lifecycleScope cancels the config load if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            SplashRemoteConfigCoroutine(this@SplashActivity)()
        }

        // True adds the overlay. The tag lookups stop a repeated true emission, or a recreated
        // activity, from adding second copies. commitNowAllowingStateLoss applies the change at
        // once, even after the state has been saved.
        splashViewModel.offlineMode.observe(this) {
            if (it) {
                /* add video fragments */
                supportFragmentManager.beginTransaction().apply {
                    if (supportFragmentManager.findFragmentByTag("LOADING_VIDEO") == null) {
                        val mobileUrl =
                            "${MyApp.blobBaseUrl}introscreens-homefeedloopvideos-d03556b2-a807-497c-ba61-ada1af9/IntroScreens-Video-Mobile.mpd"
                        val tabletUrl =
                            "${MyApp.blobBaseUrl}introscreens-homefeedloopvideos-314338ad-0c81-4017-b419-0c4c090/IntroScreens-Video-Tablet.mpd"

                        val videoFragment = VideoFragment.newInstance(
                            streamingUrls = VideoUrls(portraitUrl = mobileUrl, portraitTabletUrl = tabletUrl),
                            repeateAutoMode = RepeatMode.REPEAT_WITH_LOADING,
                        )
                        add(android.R.id.content, videoFragment, "LOADING_VIDEO")
                    }
                    if (supportFragmentManager.findFragmentByTag("LOADING_SPINNER") == null) {
                        add(android.R.id.content, GibsonLogoFragment(), "LOADING_SPINNER")
                    }
                }.commitNowAllowingStateLoss()
            } else {
                /* remove video fragments */
                videoViewModel.savingState.value = false
                // On false, savingState is reset before both overlay fragments are removed by
                // their dialog types.
                removeFragment(supportFragmentManager, DialogType.LOADING_SPINNER, null)
                removeFragment(supportFragmentManager, DialogType.LOADING_VIDEO, null)
            }
        }

        // The pair's first value decides whether to show anything, and its second is the error.
        // Here only timeouts and NoConnectivityException count as connection errors. The retry
        // callback re-runs the internet check.
        splashViewModel.errors.observe(this) {
            if (it.first) {
                val isConnectionError = (it.second is SocketTimeoutException) || (it.second is NoConnectivityException)
                val errorFragment = errorFragmentFactory(isConnectionError) as ConnectionErrorFragment
                errorFragment.retryAction = RetryAction(this)
                errorFragment.show(supportFragmentManager, "NoConnectionView")
            }
        }

        /**
         * connection error for fetching plist
         */
        splashViewModel.errorEvent.observe(this) {
            // Unlike the observer above, a plain SocketException also counts as a connection error
            // here. errorCode example: HttpException 503 gives "HTTP 503", IllegalStateException
            // gives "exception IllegalStateException", and socket errors give null, so no code is
            // passed.
            val isConnectionError = (it is SocketTimeoutException) || (it is SocketException)
            val errorCode = when (it) {
                is SocketTimeoutException, is SocketException -> null
                is HttpException -> "HTTP ${it.code()}"
                else -> "exception ${it.javaClass.simpleName}"
            }
            val errorFragment = ConnectionErrorFragment()
            val bundle = Bundle()
            bundle.putBoolean("connectionErrorKey", isConnectionError)
            bundle.putString("errorCode", errorCode)
            errorFragment.arguments = bundle
            errorFragment.show(supportFragmentManager, "fetch_plist_error")
        }

        // savingState simply mirrors each loadingState value.
        videoViewModel.loadingState.observe(this) {
            if (it) {
                videoViewModel.savingState.value = true
            } else {
                videoViewModel.savingState.value = false
            }
        }

        // Any emission shows the error dialog; its OK button dismisses it and closes the splash.
        splashViewModel.forceUpdateError.observe(this) {
            val settingsDialog = SettingsDialogFragment()
            settingsDialog.setIcon(R.string.no_connection_error, false)
            settingsDialog.setImageRes(R.string.force_update_error)
            settingsDialog.setButton(R.string.ok, DismissAndFinish(this))
            settingsDialog.show(supportFragmentManager, "something_wrong")
        }

        // Only a true value shows the update dialog; its button is handled by SplashLinkOpener.
        splashViewModel.forceUpdateNeeded.observe(this) {
            if (it) {
                val settingsDialog = SettingsDialogFragment()
                settingsDialog.setTitleRes(R.drawable.ic_update)
                settingsDialog.setIcon(R.string.update_title, true)
                settingsDialog.setImageRes(R.string.force_update_needed)
                settingsDialog.setButton(R.string.update, SplashLinkOpener(this))
                settingsDialog.show(supportFragmentManager, "update_app")
            }
        }
    }

    /**
     * Called when the activity is already running and receives a new intent,
     * e.g. a deep link from a push notification.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.instance.log("onNewIntent handleIntent action=${intent.action} data=${intent.data}")
        intent.processIntent()
    }
}
