/*
 * Emits a column node, built from contentPadding, the incoming insets and scrollState. It holds
 * two title-and-subtitle pairs around a centered avatar box and ends with a username field.
 * Tapping the avatar sets avatarClickedState to true through a remembered ClickHandler of kind 0,
 * and each edit writes the new string into usernameState through a remembered MultiStepLambda of
 * kind 0. The avatar box is closed before the remaining texts are emitted into the column. It is
 * the editor's body (EditProfileDialog), given the Scaffold's inner padding.
 */
package app.home.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import java.util.Locale

internal class ProfileScreenContent(
    private val contentPadding: PaddingValues,
    private val scrollState: ScrollState,
    private val hint: String,
    private val usernameState: MutableState<String>,
    private val profile: UserProfile?,
    private val avatarSize: Float,
    private val avatarClickedState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(insets: PaddingValues) {
            val companion = Modifier
            val backgroundModifier = companion.fillMaxSize().padding(contentPadding).padding(insets)
                .navigationBarsPadding().verticalScroll(scrollState).background(Color.Black, RectangleShape)
            val f1 = 24f
            val columnModifier = backgroundModifier.padding(horizontal = f1.dp)
            Column(columnModifier, horizontalAlignment = Alignment.Start) {
            // f2 is shared by this spacer and the second subtitle, and f1 by the column modifier
            // and the avatar box modifier, so changing one value changes both places.
            val f2 = 16f
            Spacer(companion.height(f2.dp))
            val locale = Locale.ROOT
            // Uppercasing with Locale.ROOT keeps the title independent of the device locale, so
            // locale-specific casing rules never apply.
            val title = stringResource(2131887094).uppercase(locale)
            val titleColor = Color.White
            val titleFont = FontFamily(Font(2131296273))
            val titleSize = 24.sp
            val titleWeight = FontWeight.Bold
            Text(title, color = titleColor, fontSize = titleSize, fontWeight = titleWeight, fontFamily = titleFont, letterSpacing = 1.sp)
            val subtitle = stringResource(2131887097)
            val subtitleColor = colorResource(2131100574)
            val subtitleFont = FontFamily(Font(2131296286))
            val subtitleSize = 14.sp
            val f4 = 2f
            Text(subtitle, companion.padding(top = f4.dp, bottom = 12.dp), color = subtitleColor, fontSize = subtitleSize, fontFamily = subtitleFont)
            val avatarBoxModifier = companion.fillMaxWidth().padding(top = 4.dp, bottom = f1.dp)
            Box(avatarBoxModifier, contentAlignment = Alignment.Center) {
            // Falls back to the photo URL when no avatar URL is set.
            val avatarUrl: String? = profile?.avatarUrl ?: profile?.photoUrl
            // A null profile leaves avatarUrl null. Unlike the username callback below, this
            // handler is created only when the slot is empty, with no changed check on
            // avatarClickedState.
            val onAvatarClickAction = remember { ClickHandler(avatarClickedState, 0) } as () -> Unit
            HomeScreens.ProfileAvatar(
                onAvatarClickAction,
                companion.size(avatarSize.dp).clip(CircleShape),
                avatarUrl
            )
            // Closing the avatar box here makes the following texts children of the column rather
            // than of the box.
            }
            // The second title reuses the first title's color and weight but builds its font again
            // from the same resource.
            val avatarTitle = stringResource(2131887103).uppercase(locale)
            val avatarTitleFont = FontFamily(Font(2131296273))
            Text(avatarTitle, color = titleColor, fontSize = 24.sp, fontWeight = titleWeight, fontFamily = avatarTitleFont)
            val avatarSubtitle = stringResource(2131887100)
            val avatarSubtitleColor = colorResource(2131100574)
            val avatarSubtitleFont = FontFamily(Font(2131296286))
            val avatarSubtitleSize = 14.sp
            Text(avatarSubtitle, companion.padding(top = f4.dp, bottom = f2.dp), color = avatarSubtitleColor, fontSize = avatarSubtitleSize, fontFamily = avatarSubtitleFont)
            val usernameState = this@ProfileScreenContent.usernameState
            // Reading value here subscribes this scope to the state, so each write from the field
            // recomposes it and passes the new text back in.
            val value = usernameState.value
            // The callback is rebuilt when a different usernameState object is passed, so edits
            // always go to the state currently supplied.
            val onValueChangeAction = remember(usernameState) { MultiStepLambda(usernameState, 0) } as (String) -> Unit
            val fieldModifier = companion.fillMaxWidth()
            UsernameField(value, this@ProfileScreenContent.hint, onValueChangeAction, fieldModifier)
            Spacer(companion.height(28.dp))
            }
    }

}
