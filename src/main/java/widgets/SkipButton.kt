/*
 * The skip control of the quick tour's overview pages (OnboardingPager): a text button in the
 * caller's corner that reads "SKIP".
 */
package widgets

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.lorsaria.amped.R

@Composable
fun SkipButton(modifier: Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = stringResource(R.string.skip_onboarding), color = Color.White)
    }
}
