/*
 * Holds a reusable composable lambda that draws the back-button drawable as a tinted icon, for use
 * as slot content.
 */
package app.compose2

import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import com.lorsaria.amped.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object BackButtonIcon {
    val backButtonIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.btn_tiny_mistake),
            contentDescription = "backButton",
            tint = Color.White
        )
    }
}
