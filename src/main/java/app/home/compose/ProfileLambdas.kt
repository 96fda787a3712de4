/*
 * Holds composable pieces for the profile screen: the awards title, a camera button, two button
 * labels and an empty-state hint. The labels use the ubuntumedium font, and all text comes from
 * string resources.
 */
package app.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import forum.ui.cameraButton

internal object ProfileLambdas {
    /**
     * A new FontFamily is made on each recomposition. Size is fixed at 16.sp.
     */
    val titleLambda: @Composable () -> Unit = {
        val text = stringResource(com.lorsaria.amped.R.string.awards)

        val fontResourceId = com.lorsaria.amped.R.font.ubuntumedium
        val fontFamilyInstance = FontFamily(Font(fontResourceId))

        Text(
            text = text,
            fontSize = 16.sp,
            fontFamily = fontFamilyInstance
        )
    }

    /**
     * remember(onClick) keeps the same CallbackAction while the same onClick instance is passed,
     * and replaces it when a different one arrives.
     */
    val onClickLambda: @Composable (() -> Unit) -> Unit = { onClick ->
        val action = remember(onClick) { CallbackAction(onClick) }
        cameraButton(action)
    }

    val buttonLabelLambda: @Composable RowScope.() -> Unit = {

        val text = stringResource(com.lorsaria.amped.R.string.view_certificate)

        Text(
            text,
            color = colorResource(com.lorsaria.amped.R.color.colorPrimary),
            fontFamily = FontFamily(Font(com.lorsaria.amped.R.font.ubuntumedium)),
        )
    }

    /**
     * The text is white.
     */
    val secondaryLabelLambda: @Composable RowScope.() -> Unit = {
        val string = stringResource(com.lorsaria.amped.R.string.share_profile)

        Text(
            string,
            color = Color.White,
            fontFamily = FontFamily(Font(com.lorsaria.amped.R.font.ubuntumedium)),
        )
    }

    /**
     * Used when there is nothing else to show, and delegates entirely to ProfileHintText.
     */
    val emptyLambda: @Composable () -> Unit = {
        ProfileHintText()
    }
}
