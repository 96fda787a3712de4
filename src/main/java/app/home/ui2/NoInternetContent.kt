/*
 * The offline view with a retry button, shown by the home screens while a load failed for lack of
 * a connection.
 */
package app.home.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

    /**
     * Full-screen offline view. It checks no connectivity itself; the caller learns of a retry
     * only through onRetry, called from the button's onClick.
     */
    @Composable
    fun NoInternetContent(onRetry: () -> Unit) {
        // The column fills the screen on dark grey and centres the icon, the heading, the message
        // and the button both vertically and horizontally. Its children stack in that order, and
        // each later child spaces itself from the one above with top padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.DarkGray, RectangleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The contentDescription is the text that accessibility services read for the icon,
            // since the icon carries the meaning of the screen and has no label of its own.
            Icon(
                painter = painterResource(id = R.drawable.outline_signal_wifi_statusbar_null_24),
                contentDescription = "No internet",
                tint = colorResource(id = 2131099836)
            )
            // The heading is 22sp with 16dp of padding above it to separate it from the icon. The
            // heading and the message share one colour but are drawn in different fonts.
            Text(
                text = stringResource(id = R.string.no_connectivity_heading),
                color = colorResource(id = 2131100574),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(2131296267)),
                modifier = Modifier.padding(top = 16.dp)
            )
            // The message is smaller than the heading at 16sp and sits 8dp below it, the same gap
            // the button keeps below the message.
            Text(
                text = stringResource(id = R.string.no_connectivity_message),
                color = colorResource(id = 2131100574),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296287)),
                modifier = Modifier.padding(top = 8.dp)
            )

            // RoundedCornerShape(50) is a percentage of the button's size, which gives it fully
            // rounded ends.
            Button(
                onClick = { onRetry() },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable(onClick = NoOpAction),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Red,
                    contentColor = MaterialTheme.colors.onPrimary
                )
            ) {
                // The label is a fixed literal, unlike the heading and message, which come from
                // string resources. It therefore reads the same in every locale, while the texts
                // above follow the app's translations.
                Text(text = "Retry")
            }
        }

    }
