/*
 * Debug menu section with one switch that sets the process-wide forceSubscriptionErrors flag. The
 * object holds the flag as a plain mutable property, so any code can read it.
 */
package app.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object DebugForceErrorsMenu {

    /**
     * This is a plain var, not Compose state, so changing it from elsewhere does not redraw this
     * switch.
     */
    var forceSubscriptionErrors: Boolean = false

    @Composable
    fun showForceErrorsSection() {
        // Local state is seeded once from the flag when the section enters composition. It drives
        // the switch's checked look because the global flag is not observable.
        var showSecondTab by remember { mutableStateOf(forceSubscriptionErrors) }
        showTitle(android.R.drawable.ic_menu_month, "Force Subscription Errors")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "force upgrade blocked",
                color = Color.White
            )
            Spacer(modifier = Modifier.width(24.dp))
            Switch(
                checked = showSecondTab,
                onCheckedChange = {
                    forceSubscriptionErrors = !forceSubscriptionErrors
                    showSecondTab = !showSecondTab
                }
            )
        }
    }

}
