/*
 * Supplies content lambdas for animated headers and for menu icons. The two animated lambdas
 * receive the target value of an AnimatedContent transition and render nothing for missing data,
 * so a null state animates to or from empty space. The icon lambdas each draw one fixed drawable
 * through MenuIcon.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lorsaria.amped.R
import com.lorsaria.amped.home.MenuIcon

object SettingsComposables {

    /** Animated section header; shows nothing for a null value. */
    val animatedTextLambda: @Composable (AnimatedContentScope.(String?) -> Unit) = { value ->
        if (value != null) {
            SectionHeader(value)
        }
    }

    /** Animated title and subtitle; shows nothing unless both are present. */
    val animatedPairLambda: @Composable (AnimatedContentScope.(Pair<String?, String?>) -> Unit) = { pair ->
        val first = pair.first
        val second = pair.second
        if (first != null && second != null) {
            // A pair with either side null, such as ("Title", null), draws nothing; only a pair
            // with both values reaches TitleWithSubtitle.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleWithSubtitle(first, second)
            }
        }
    }

    /** First menu icon. */
    val iconFirstLambda: @Composable (() -> Unit) = { MenuIcon(R.drawable.ic_today_chart) }

    /** Search menu icon. */
    val iconSecondLambda: @Composable (() -> Unit) = { MenuIcon(R.drawable.ic_search) }

    /** Gear menu icon. */
    val iconThirdLambda: @Composable (() -> Unit) = { MenuIcon(R.drawable.ic_gear_icon) }
}
