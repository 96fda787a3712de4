/*
 * Base activity that routes every launch through startActivityForResult with request code 66 and
 * filters returned Result extras through shouldConsumeResult. Whatever is not consumed is kept in
 * resultIntent, which putResult extends before setting RESULT_OK, so unconsumed results travel on
 * to this activity's caller. System bars stay hidden and the screen stays on across create,
 * resume, focus changes and visibility callbacks. Permission requests go through
 * permissionLauncher, which is registered in onCreate. Repositories and interactors are lazy and
 * share one connectivityMonitor.
 */
package app.audio.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.auth.AccountAuthRepository
import app.auth.AuthApi
import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.auth2.AuthPreferences
import app.campaign.UserApi
import app.domain.user.UserRepository
import app.forum.ForumApi
import app.forum.ForumInteractor
import app.imageloading.UiUtils
import app.network.RetrofitProvider
import app.parsing.utils.SessionRepositoryProvider
import app.splash2.UpdateSessionInteractor
import auth.api.AuthRestApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.result.Result
import errors.ConnectionErrorFragment
import logging.Logger
import network.InternetHelper
import permission.PermissionCallback
import retrofit2.create

public abstract class BaseActivity : AppCompatActivity() {
  /**
   * final keeps subclasses from bypassing this routing, which makes replies from every started
   * activity arrive in onActivityResult under code 66.
   */
  public final override fun startActivity(intent: Intent) {
    startActivityForResult(intent, 66)
  }

  public final override fun startActivity(intent: Intent, options: Bundle?) {
    startActivityForResult(intent, 66, options)
  }

  /**
   * Builds on the intent kept by onActivityResult, so each call adds one more keyed extra, and a
   * result with an existing key replaces the earlier one.
   */
  public fun putResult(data: Result<out Parcelable>) {
    val intent = resultIntent ?: Intent()
    intent.putExtra(data.key, data)
    resultIntent = intent
    setResult(Activity.RESULT_OK, intent)
  }

  /**
   * onGranted runs at once if the permission is already held. Otherwise it is stored in
   * pendingPermissionCallback before the request is launched. permissionLauncher is lateinit, so
   * this must not be called before onCreate.
   */
  public fun requestPermission(
    permission: String,
    onLaunchRationale: (() -> Unit) -> Unit,
    onGranted: () -> Unit,
  ) {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
      onGranted()
    } else if (shouldShowRequestPermissionRationale(permission)) {
      // the rationale decides when the permission request is launched
      onLaunchRationale {
        // The request is launched only if the rationale invokes this lambda; a rationale that
        // never calls it launches nothing.
        pendingPermissionCallback = onGranted
        permissionLauncher.launch(arrayOf(permission))
      }
    } else {
      pendingPermissionCallback = onGranted
      permissionLauncher.launch(arrayOf(permission))
    }
  }

  /**
   * Subclasses return true for the results they handle; those keys are removed so they are not
   * carried on through resultIntent.
   */
  public open fun shouldConsumeResult(data: Result<out Parcelable>): Boolean = false

  /**
   * Stays null until a code-66 result arrives or putResult runs.
   */
  private var resultIntent: Intent? = null

  protected override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // A null data still yields an empty intent, so resultIntent is replaced even when the child
    // returned nothing. Exceptions thrown while reading extras are logged and sent to Crashlytics
    // instead of propagating.
    if (requestCode == 66) {
      try {
        val intent: Intent = data ?: Intent()
        intent.extras?.keySet()?.forEach { key ->
          val result = intent.extras?.get(key)
          if (result is Result<*> && shouldConsumeResult(result as Result<out Parcelable>)) {
            intent.removeExtra(key)
          }
        }
        resultIntent = intent
      } catch (throwable: Exception) {
        Logger.i("setHandleCrashToCrashlytics: $throwable")
        FirebaseCrashlytics.getInstance().recordException(throwable)
      }
    }
  }

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The bars are hidden again in onResume and when focus returns, and SystemUiListener hides
    // them whenever they reappear.
    UiUtils.hideSystemBars(this)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))

    // registerForActivityResult must be called before the activity is started, which is why the
    // registration sits in onCreate.
    permissionLauncher =
      registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionCallback(this),
      )
  }

  protected companion object {
    public const val ZERO: Int = 0
  }

  /**
   * Holds the onGranted of the most recent request that had to be launched.
   */
  public var pendingPermissionCallback: (() -> Unit)? = null

  public lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

  protected override fun onResume() {
    super.onResume()
    UiUtils.hideSystemBars(this)
  }

  public final override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) UiUtils.hideSystemBars(this)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  /**
   * Resolved on first access; as? yields null instead of throwing if the service has another type.
   */
  public val connectivityManager: Lazy<ConnectivityManager?> =
    lazy {
      applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

  /**
   * Built on first use from two Retrofit services and connectivityMonitor. sessionInteractor and
   * deviceRepository reuse this single instance.
   */
  public val audioRepository: AuthInteractor by
    lazy {
      val authRest = RetrofitProvider(this).identityRetrofit.value.create<AuthRestApi>()
      val authRepository = AuthRepository(connectivityMonitor, authRest)
      val accountAuthRest = RetrofitProvider(this).apiRetrofit.create<AuthApi>()
      val accountAuthRepository = AccountAuthRepository(connectivityMonitor, accountAuthRest)
      AuthInteractor(authRepository, accountAuthRepository)
    }

  /**
   * The first read forces audioRepository and connectivityMonitor, then adds a UserRepository and
   * an AuthPreferences instance.
   */
  public val sessionInteractor: Lazy<UpdateSessionInteractor> =
    lazy {
      val remoteRepository = audioRepository
      val connectivityMonitor = connectivityMonitor
      val userApi = RetrofitProvider(this).apiRetrofit.create<UserApi>()
      val userRepository = UserRepository(connectivityMonitor, userApi)
      val pushDeviceIdSetter = AuthPreferences()
      UpdateSessionInteractor(remoteRepository, userRepository, pushDeviceIdSetter)
    }

  public val connectivityMonitor: InternetHelper by
    lazy { InternetHelper(connectivityManager.value) }

  /**
   * The arguments carry the flag under connectionErrorKey and an explicit null errorCode.
   */
  protected object ConnectionErrorFragmentFactory : Function1<Boolean, Fragment> {
    override fun invoke(connectionError: Boolean): Fragment =
      ConnectionErrorFragment().apply {
        arguments =
          Bundle().apply {
            putBoolean("connectionErrorKey", connectionError)
            putString("errorCode", null)
          }
      }
  }

  /**
   * Pairs a ForumApi service with MyApp.instance's session data source and the shared
   * audioRepository.
   */
  public val deviceRepository: Lazy<ForumInteractor> =
    lazy {
      val deviceApi = RetrofitProvider(this).apiRetrofit.create<ForumApi>()
      val sessionDataSource = SessionRepositoryProvider.provide(MyApp.instance)
      val remoteRepository = audioRepository
      ForumInteractor(deviceApi, sessionDataSource, remoteRepository)
    }

  public val errorFragmentFactory: (Boolean) -> Fragment = BaseActivity.ConnectionErrorFragmentFactory
}
