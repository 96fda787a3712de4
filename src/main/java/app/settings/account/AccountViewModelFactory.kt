/*
 * Creates the AccountViewModel from the fragment's repositories and app-wide singletons. It runs
 * inside ViewModelProvider only when the activity's store holds no instance yet.
 */
package app.settings.account

import app.auth.AuthApi
import app.network.RetrofitProvider
import com.lorsaria.amped.core.MyApp
import images.ImageUrlResolver

internal class AccountViewModelFactory(private val owner: AccountSettingsFragment): Function0<AccountViewModel> {
   override fun invoke(): AccountViewModel {
        // A new Retrofit instance is built on each call, and the AuthApi service is created from
        // it.
        val apiRetrofit = RetrofitProvider().getApiRetrofit()
        val apiService = apiRetrofit.create(AuthApi::class.java)
        val authInteractor = owner.audioRepository.value
        val paddleUpgradeRepository = owner.upgradeRepository.value
        // This may be null, and the view model receives it unchanged.
        val userSession = MyApp.AppAccessor.instance.syncDataStore.getSession()
        // Resolved once from the app's version name, when the view model is created.
        val imagesName = ImageUrlResolver.resolve(MyApp.versionName, "")
        return AccountViewModel(
            apiService,
            authInteractor,
            paddleUpgradeRepository,
            userSession,
            imagesName
        )
    }

}
