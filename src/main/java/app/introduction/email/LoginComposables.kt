/*
 * The small pieces of the reset-password form: the send button's label, the email field's
 * placeholder text and leading icon, and the icon of the button that clears the field. Each draws
 * its content from string, font, drawable and color resources.
 */
package app.introduction.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The send button's label: the string is upper-cased before it is drawn at 12 sp in the button's
 * content color.
 */
@Composable
fun RowScope.SubmitButtonContent() {
    Text(
        stringResource(2131886537).uppercase(),
        color = LocalContentColor.current,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(2131296267)),
    )
}

/**
 * The email field's placeholder: text only, at 14 sp with its own font.
 */
@Composable
fun EmailFieldPlaceholder() {
    Text(
        stringResource(2131886430),
        color = colorResource(2131099831),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(2131296287)),
    )
}

/**
 * The email field's leading icon, described as "enter email here", inset 8 dp from the start edge.
 */
@Composable
fun EmailFieldIcon() {
    Icon(painterResource(2131231567), "enter email here", Modifier.padding(start = 8.dp))
}

/**
 * The clear button's icon: its content description comes from a string resource and its tint
 * from a color resource.
 */
@Composable
fun ClearFieldIcon() {
    Icon(Icons.Filled.Clear, stringResource(2131886333), tint = colorResource(2131099831))
}
