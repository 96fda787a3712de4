/*
 * Fills OnboardingImageScreen with the beach drawable and the next and skip-onboarding strings,
 * and passes both callbacks through unchanged.
 */
package app.introduction.quicktour

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorsaria.amped.R

@Composable
fun OnboardingIntroScreen(onStart: () -> Unit, onBrowse: () -> Unit) {
    OnboardingImageScreen(
        imageUrl = painterResource(R.drawable.amped_happy_at_the_beach),
        nextText = stringResource(R.string.next),
        onNext = onStart,
        skipText = stringResource(R.string.skip_onboarding),
        onSkip = onBrowse
    )
}
