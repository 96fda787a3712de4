/*
 * Shows a full-width colored panel with a primary call-to-action button above a "Maybe later"
 * button, and passes each tap to the matching caller callback.
 */
package app.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.post.ui.PrimaryButton

/**
 * The label is a fixed English string, not a string resource.
 */
@Composable
fun DismissButton(onClick: () -> Unit) {
    Button(onClick = onClick, content = MaybeLaterSingletons.lambdaMaybeLater)
}

@Composable
fun RatePrompt(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    maybeLater: () -> Unit,
) {
    // The caller's modifier comes first, then fillMaxWidth. The background is set before the
    // padding, so the color also fills the 15.dp of vertical padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(2131100527), RectangleShape)
            .padding(vertical = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The button has a fixed size of 300.dp by 50.dp, and its onClick wraps the caller's
        // callback in a new lambda.
        PrimaryButton(
            modifier = Modifier.width(300.dp).height(50.dp),
            text = text,
            onClick = { onClick() },
        )
        // The spacer keeps the buttons 10.dp apart. If the caller's modifier makes the Column
        // taller, SpaceBetween spreads the extra space between the children.
        Spacer(modifier = Modifier.height(10.dp))
        DismissButton(onClick = { maybeLater() })
    }
}
