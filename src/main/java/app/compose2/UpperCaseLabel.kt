/*
 * Supplies a row-scoped composable showing the send_btn string in upper case, usable as button
 * content.
 */
package app.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorsaria.amped.R

object UpperCaseLabel {
    val upperCaseLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.send_btn).uppercase())
    }
}
