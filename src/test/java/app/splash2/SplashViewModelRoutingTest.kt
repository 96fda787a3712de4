/*
 * Builds a real SplashViewModel with the same chain of interactors and repositories over
 * InternetHelper and fresh RetrofitProvider clients, then reads its LiveData once the main looper
 * has settled. Each test fixes its inputs first, either the network state or the auth preferences,
 * because the view model has made its routing decision by the time the helper returns. The three
 * outcomes checked are a connection error, a forced update and a route to onboarding.
 */
package app.splash2

import com.lorsaria.amped.TestDevice
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.AccountAuthRepository
import app.auth.AuthApi
import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.auth2.AuthPreferences
import app.campaign.UserApi
import app.domain.user.UserRepository
import app.flow.NetworkError
import app.network.RetrofitProvider
import auth.api.AuthRestApi
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import network.InternetHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.create

/**
 * The splash routing as SplashViewModel runs it, built the way SplashViewModelFactory builds it:
 * no internet, a required update and no stored session.
 */
@RunWith(AndroidJUnit4::class)
class SplashViewModelRoutingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun firebase() {
        TestDevice.firebase(context)
    }

    /**
     * A getter, so each use asks the context for the service again.
     */
    private val connectivityManager get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun setOnline(online: Boolean) = TestDevice.setOnline(context, online)

    /**
     * The auth preferences file, named from the package name plus "auth_config"; the tests write
     * the update flag into it or clear it.
     */
    private fun authPrefs() = context.getSharedPreferences(context.packageName + "auth_config", Context.MODE_PRIVATE)

    private fun splashViewModel(): SplashViewModel {
        val helper = InternetHelper(connectivityManager)
        val authInteractor = AuthInteractor(
            AuthRepository(helper, RetrofitProvider(context).identityRetrofit.value.create<AuthRestApi>()),
            AccountAuthRepository(helper, RetrofitProvider(context).apiRetrofit.create<AuthApi>()),
        )
        val interactor = UpdateSessionInteractor(
            authInteractor,
            UserRepository(helper, RetrofitProvider(context).apiRetrofit.create<UserApi>()),
            AuthPreferences(),
        )
        val viewModel = SplashViewModel(helper, interactor, AuthPreferences())
        // Sleeping before each drain lets background work post to the main looper, which the drain
        // then runs; five rounds give about 250 ms of sleeping.
        repeat(5) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun noInternetPublishesTheConnectionError() {
        setOnline(false)
        val viewModel = splashViewModel()
        val error = viewModel.errors.value
        assertNotNull(error)
        // In this case the pair's first element is true, and its second is the NetworkError object
        // itself.
        assertTrue(error!!.first)
        assertSame(NetworkError, error.second)
        assertNull(viewModel.intentLiveData.value)
    }

    @Test
    fun requiredUpdateAsksForTheUpdate() {
        setOnline(true)
        // commit() writes synchronously, so the flag is stored before the view model is built.
        authPrefs().edit().putBoolean(UPDATE_REQUIRED_KEY, true).commit()
        val viewModel = splashViewModel()
        assertEquals(true, viewModel.forceUpdateNeeded.value)
        assertNull(viewModel.intentLiveData.value)
    }

    @Test
    fun noSessionGoesToOnboarding() {
        setOnline(true)
        // Clearing the file removes any stored session, so routing takes the no-session path.
        authPrefs().edit().clear().commit()
        val viewModel = splashViewModel()
        // Only the target component is compared, not extras or flags.
        assertEquals(IntentRoute.next().component, viewModel.intentLiveData.value?.component)
    }
}
