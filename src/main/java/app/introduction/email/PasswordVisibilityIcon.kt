/*
 * Draws the password eye icon, using the hide drawable while the state is true and the show
 * drawable otherwise, tinted dark grey. Reading the state here makes the icon recompose on each
 * toggle.
 */
package app.introduction.email

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.lorsaria.amped.R

@Composable
fun PasswordVisibilityIcon(visibleState: MutableState<Boolean>) {
    Icon(
        painter = painterResource(
            id = if (visibleState.value) R.drawable.ic_hide_password else R.drawable.ic_show_password,
        ),
        contentDescription = "Toggle password visibility",
        tint = colorResource(id = R.color.dark_grey),
    )
}
