/*
 * Gives fragments the same result handling and lazily built repositories as BaseActivity.
 * launchIntent starts activities with request code 66, onActivityResult lets subclasses claim
 * returned Result extras through shouldConsumeResult, and sendResultToHost hands a result to a
 * BaseActivity host's putResult. The repositories share connectivityMonitor and are built on first
 * access; upgradeRepository forces audioRepository, which in turn forces deviceRepository and
 * audioDeviceSource.
 */
package app.audio.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.auth.AccountAuthRepository
import app.auth.AuthApi
import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.campaign.UserApi
import app.domain.user.UserRepository
import app.network.RetrofitProvider
import app.push2.PushKeyApi
import app.push2.TokenRepository
import app.subscription.SubscriptionRepository
import auth.api.AuthRestApi
import billing.SubscriptionApi
import com.lorsaria.amped.navigation.result.Result
import errors.ConnectionErrorFragment
import network.InternetHelper
import retrofit2.create
import upgrade.PaddleUpgradeRepository

open class BaseFragment : Fragment() {
  final override fun startActivity(
    intent: Intent,
    options: Bundle?,
  ) {
    // As in BaseActivity: every start comes back under code 66, so the screen's Result reaches
    // shouldConsumeResult (the first lesson's result video hands its result on this way).
    startActivityForResult(intent, 66, options)
  }

  open fun shouldConsumeResult(data: Result<out Parcelable>): Boolean = false

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only replies carrying code 66, the code launchIntent uses, are inspected; a null data is
    // treated as an empty intent.
    if (requestCode == 66) {
      val intent: Intent = data ?: Intent()
      intent.extras?.keySet()?.forEach { key ->
        val result = intent.extras?.get(key)
        if (result is Result<*> && shouldConsumeResult(result as Result<out Parcelable>)) {
          intent.removeExtra(key)
        }
      }
    }
  }

  /**
   * With any other host, or while detached so that activity is null, the result is dropped without
   * notice.
   */
  fun sendResultToHost(data: Result<out Parcelable>) {
    val activityHost = activity
    if (activityHost is BaseActivity) {
      activityHost.putResult(data)
    }
  }

  fun launchIntent(intent: Intent) {
    startActivityForResult(intent, 66, null)
  }

  /**
   * Resolved once; if first read before the fragment has a context, the null is kept and
   * InternetHelper receives null.
   */
  private val connectivityManager: Lazy<ConnectivityManager?> =
    lazy {
      context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
  val connectivityMonitor: InternetHelper by
    lazy { InternetHelper(connectivityManager.value) }

  public companion object {
    /**
     * Gives the same arguments as BaseActivity's factory: the flag under connectionErrorKey and a
     * null errorCode.
     */
    public val ConnectionErrorFragmentFactory: (Boolean) -> Fragment =
      { connectionError: Boolean ->
        ConnectionErrorFragment().apply {
          arguments =
            Bundle().apply {
              putBoolean("connectionErrorKey", connectionError)
              putString("errorCode", null)
            }
        }
      }
  }

  protected val deviceRepository: Lazy<AuthRepository> =
    lazy {
      val authRest = RetrofitProvider().identityRetrofit.value.create<AuthRestApi>()
      AuthRepository(connectivityMonitor, authRest)
    }

  /**
   * requireContext throws IllegalStateException if this is first read while the fragment is not
   * attached.
   */
  public val networkRepository: Lazy<TokenRepository> =
    lazy {
      val retrofitApi = RetrofitProvider(requireContext()).apiRetrofit.create<PushKeyApi>()
      TokenRepository(retrofitApi)
    }

  public val audioDeviceSource: Lazy<AccountAuthRepository> =
    lazy {
      val accountAuthRest = RetrofitProvider().apiRetrofit.create<AuthApi>()
      AccountAuthRepository(connectivityMonitor, accountAuthRest)
    }

  protected val preferencesRepository: Lazy<UserRepository> =
    lazy {
      val userApi = RetrofitProvider().apiRetrofit.create<UserApi>()
      UserRepository(connectivityMonitor, userApi)
    }

  val errorFragmentFactory: (Boolean) -> Fragment = BaseFragment.Companion.ConnectionErrorFragmentFactory

  /**
   * Forces deviceRepository and audioDeviceSource, so this interactor and both repositories share
   * one connectivityMonitor.
   */
  val audioRepository: Lazy<AuthInteractor> =
    lazy {
      AuthInteractor(deviceRepository.value, audioDeviceSource.value)
    }

  /**
   * Uses audioRepository plus new SubscriptionApi and UserApi services, and builds its own
   * UserRepository instead of reusing preferencesRepository.
   */
  val upgradeRepository: Lazy<PaddleUpgradeRepository> =
    lazy {
      val authRepository = audioRepository.value
      val subscriptionApi = RetrofitProvider().apiRetrofit.create<SubscriptionApi>()
      val subscriptionRepository = SubscriptionRepository(connectivityMonitor, subscriptionApi)
      val userApi = RetrofitProvider().apiRetrofit.create<UserApi>()
      val userRepository = UserRepository(connectivityMonitor, userApi)
      PaddleUpgradeRepository(authRepository, subscriptionRepository, userRepository)
    }
}
