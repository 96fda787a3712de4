/*
 * Shared dialog label content: confirm in an orange color resource, cancel and the permission
 * title in the error color; only the title text is hard-coded rather than read from a string
 * resource.
 */
package app.home.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.lorsaria.amped.R

/**
 * Button lambdas take a RowScope receiver to fill a button's content slot; the title lambda takes
 * none.
 */
object DialogComposables {

    /** Confirm text button label. */
    val textButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.confirm),
            color = colorResource(R.color.bc_latest_orange)
        )
    }

    /** Cancel text button label. */
    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel),
            color = Color2.error
        )
    }

    /** Notification permission title. */
    val permissionTitleLambda: @Composable (() -> Unit) = {
        Text(
            text = "Notification Permission",
            color = Color2.error
        )
    }
}
