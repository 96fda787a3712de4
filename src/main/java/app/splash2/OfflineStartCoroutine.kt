/*
 * Starts the app offline after a failed content fetch, when the stored content is enough: opens
 * the home screen as a successful login would.
 */
package app.splash2

class OfflineStartCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        viewModel.homeCallback()()
    }
}
