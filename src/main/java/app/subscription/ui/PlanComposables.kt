/*
 * Parts of the upgrade page: the ticked list of what a plan includes and the plan illustration.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.PlanFeature
import com.lorsaria.amped.R

/**
 * One ticked line per plan feature, by its title.
 */
@Composable
fun FeatureTickerList(features: List<PlanFeature>, color: Color) {
    Column(modifier = Modifier.padding(vertical = 16.dp)) {
        for (feature in features) {
            Text(
                text = "✓  " + stringResource(feature.titleRes),
                color = color,
                modifier = Modifier.padding(vertical = 4.dp),
            )
        }
    }
}

@Composable
fun PlanIllustration(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.plan_illustration),
        contentDescription = null,
        modifier = modifier,
    )
}
