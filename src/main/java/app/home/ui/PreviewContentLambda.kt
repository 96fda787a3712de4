/*
 * Composable wrapper that picks a screen by kind. Kind 0 shows the song list for a SongListUiState
 * with its detail callback, and any other kind shows a titled onboarding screen with its submit
 * handler.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import app.onboarding.ProfileSubmitHandler
import app.onboarding.titledScreen
import com.lorsaria.amped.home.SongDetailClickReference
import onboarding.OnboardingScreen

/**
 * changed and receiver must hold the types the kind expects, or the casts throw.
 */
class PreviewContentLambda( private val changed: Any?,  private val kind: Int,  private val receiver: Any?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (kind == 0) {
            val uiState = this.changed as SongListUiState
            val songDetailsCallback = this.receiver as SongDetailClickReference
            SongListContent2(uiState = uiState, songDetailsCallback = songDetailsCallback)
        }
        else {
            val screen = this.changed as OnboardingScreen
            val receiver = this.receiver as ProfileSubmitHandler
            titledScreen(
                screen = screen,
                receiver = receiver
            )
        }
    }
}
