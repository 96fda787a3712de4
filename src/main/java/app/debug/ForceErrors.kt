/*
 * Builds a debug panel of labelled switches that show the state of the content token session held
 * by TokenRepository. The panel reads sessionState and mockRefreshFailure once through remember
 * and derives every switch from their current values. The first three switches only display state,
 * because their change handlers do nothing. The last switch writes into mockRefreshFailure.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contenttoken.TokenRepository
import androidx.compose.ui.graphics.Color

@Composable
fun ContentTokenErrors() {
    // remember keeps the same holder objects across recompositions, so each row reads the latest
    // value from them rather than from a fresh lookup.
    val contentToken = remember { TokenRepository.sessionState }
    val mockRefreshFailure = remember { TokenRepository.mockRefreshFailure }

    // The current session value is interpolated into the title so the panel shows which session it
    // describes.
    showTitle(android.R.drawable.ic_dialog_info, "Content Token (${TokenRepository.session})")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(text = "clear token session", color = Color.White)
        Spacer(modifier = Modifier.width(24.dp))

        // This is on when there is no session at all or its token is empty. For example, a null
        // session value makes the expression fall through to true.
        Switch(
            checked = contentToken.value?.token?.isEmpty() ?: true,
            onCheckedChange = ClearSeenDateLambda
        );
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(text = "token expiry in 30s", color = Color.White)
        Spacer(modifier = Modifier.width(24.dp))

        // This is true only inside the window that starts 18000 seconds before sessionExpiry and
        // ends at expiry. For example, with sessionExpiry 100000 and a current time of 90000 it is
        // on, since 90000 > 82000 and the session is not yet expired.
        val expireSoon = contentToken.value?.let {

            val secondsFromSessionExpiry = it.sessionExpiry - 18000 // 5 hours before expiry
            // Milliseconds are divided by 1000 so the time compares in the same seconds unit that
            // sessionExpiry is used in here.
            val timeNowInSeconds = System.currentTimeMillis() / 1000

            return@let timeNowInSeconds > secondsFromSessionExpiry && !it.isExpired()

        } ?: false

        // This stays disabled unless a non-empty token exists, so a missing session never shows as
        // an active option.
        Switch(
            checked = expireSoon,
            onCheckedChange = ExtendSeenDateLambda,
            enabled = contentToken.value?.token?.let { it.isNotEmpty() } ?: false
        );
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(text = "token expired", color = Color.White)
        Spacer(modifier = Modifier.width(24.dp))

        // A null session counts as not expired.
        Switch(
            checked = contentToken.value?.isExpired()?: false,
            onCheckedChange = ExpireSeenDateLambda,
            enabled = contentToken.value?.token?.let { it.isNotEmpty() } ?: false
        );
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(text = "force token refresh failure", color = Color.White)
        Spacer(modifier = Modifier.width(24.dp))

        // This is the only switch whose change is stored, by writing the toggled value into
        // mockRefreshFailure.
        Switch(
            checked = mockRefreshFailure.value,
            onCheckedChange = ToggleFlagLambda(mockRefreshFailure)
        );
    }
}
