/*
 * Lays out the footer of the signup screen as two centred rows of small white Inter text, pushed
 * to the bottom of the column. Only two of the five texts respond to taps: the "already have an
 * account" text calls onLogin, and the sign-up text calls onSignup. Each callback is wrapped in a
 * lambda, so the caller's function is looked up at tap time.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Text
import com.lorsaria.amped.R

@Composable
fun SignupOptions(onLogin: () -> Unit, onSignup: () -> Unit) {
    // A single font family is shared by all five texts so they render alike.
    val font = FontFamily(Font(R.font.inter_regular))
    // Arrangement.Bottom places both rows at the bottom of whatever height the column gets, and
    // the padding keeps them 10dp above its edge.
    Column(
        Modifier.fillMaxWidth().padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first row holds "or", the login text and "and you agree to", with 4dp gaps between
        // them and 4dp of padding below the row.
        Row(
            Modifier.padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                stringResource(R.string.or),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = font
            )

            Spacer(Modifier.width(4.dp))

            // The tap target is only this text's own bounds, not the whole row.
            Text(
                stringResource(R.string.already_have_an_account),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = font,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                modifier = Modifier
                    .then(Modifier.clickable { onLogin() })
            )

            Spacer(Modifier.width(4.dp))

            Text(
                stringResource(R.string.and_you_agree_to),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = font
            )
        }

        // The second row has no padding of its own. The privacy policy text here has no click
        // handler, so only the sign-up text beside it reacts to a tap.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                stringResource(R.string.privacy_policy),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = font
            )

            Spacer(Modifier.width(4.dp))

            Text(
                stringResource(R.string.sign_up),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = font,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                modifier = Modifier
                    .then(Modifier.clickable { onSignup() })
            )
        }
    }
}
