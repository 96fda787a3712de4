/*
 * Chooses one of three composables by kind and draws it with the three captured values, each cast
 * to the type that composable needs. Kind 0 draws the image capture dialog, kind 1 the onboarding
 * background of a fragment, and any other kind the home content. The composer and change arguments
 * are not used.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.home.ui2.HomeContent
import app.onboarding.OnboardingFragment
import com.lorsaria.amped.home.ZenleNoVideoSelectHandler
import qualatec.TvSeriesViewModel
import layout.ContentLayout

private class SwitchedComposableLambda(
    private val kind: Int,
    private val target: Any,
    private val argument: Any?,
    private val lazyValue: Any?,
) : Function2<Composer?, Int, Unit> {
    /**
     * The casts are checked only when invoke runs, so a value of the wrong type for the chosen
     * kind throws ClassCastException here.
     */
    override fun invoke(composer: Composer?, change: Int) = when (kind) {
        0 -> ImageCaptureDialog(
            onUriPicked = target as (Uri?) -> Unit,
            onDismiss = argument as ActionDispatcher,
            captureAction = lazyValue as () -> Unit
        )
        1 -> (target as OnboardingFragment).OnboardingBackground(
            modifier = argument as Modifier,
            appViewModel = lazyValue as () -> Unit
        )
        else -> HomeContent(
            viewModel = target as TvSeriesViewModel,
            onSelect = argument as ContentLayout,
            onVideoSelected = lazyValue as ZenleNoVideoSelectHandler
        )
    }
}
