/*
 * The profile shown over home (HomeActivity.profileVisible), written from its callers
 * (ScreenContentLambda, HomeContentLambda, TabContentComposable, ZipExtraFieldParser,
 * ProfileComposableWrapper, ScreenContentComposable, ProfileScreenContent, ActionButtonContent,
 * UsernameChangeHandler and UpdateUsernameJob): the edit bar over the tab bar, and the selected
 * tab's page. The Home tab shows the signed-in user (avatar, username) with the scores, the
 * Awards tab the awards by skill, the Leagues tab a placeholder and the Progress tab the scores as
 * bars. The profile is fetched again each time it opens.
 */
package app.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.DialogContent
import app.home.ui2.HomeViewModel
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import com.lorsaria.amped.home.HomeActivity.HomeActivityToggleFunction
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import model.session.User

/**
 * The profile's tabs, in the tab bar's order.
 */
enum class HomeTab(val titleRes: Int) {
    HOME(R.string.profile_tab_home),
    AWARDS(R.string.awards),
    LEAGUES(R.string.profile_tab_leagues),
    PROGRESS(R.string.profile_tab_progress),
}

/**
 * The profile of [profile] and [sourceData] (the session's user). [itemCount] of [selectedIndex]
 * are the stars won of those there are, [pageSize] of [pageOffset] the achievements, [maxItems]
 * the total XP; [showHeader] shows those numbers on the Home tab. [onAction] edits the profile,
 * [homeListener] closes it, [onSecondaryAction] opens the settings and [onTertiaryAction] the
 * scores dialog.
 */
@Composable
fun ProfileScreen(
    itemCount: Int,
    selectedIndex: Int,
    pageSize: Int,
    pageOffset: Int,
    profile: UserProfile,
    sourceData: User,
    maxItems: Int,
    showHeader: Boolean,
    uiState: HomeViewModel,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    homeListener: HomeActivityToggleFunction,
    onTertiaryAction: () -> Unit,
) {
    val tabState = remember { mutableStateOf(HomeTab.HOME) }
    LaunchedEffect(true) { uiState.fetchUserProfile() }
    // The profile is drawn dark, as its Awards page and its editor are: white on black.
    Scaffold(
        containerColor = Color.Black,
        contentColor = Color.White,
        topBar = {
            Column {
                ZipExtraFieldParser(homeListener, onAction, uiState, tabState, 0).composeContent()
                TabContentComposable(tabState)()
            }
        },
    ) { innerPadding ->
        Column(Modifier.fillMaxSize()) {
            HomeContentLambda(itemCount, selectedIndex, pageSize, pageOffset, profile, sourceData, maxItems, showHeader, uiState, onAction, homeListener, tabState)(innerPadding)
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                LabeledActionLambda(onSecondaryAction, stringResource(R.string.home_top_bar_settings))()
                LabeledActionLambda(onTertiaryAction, stringResource(R.string.home_top_bar_scores))()
            }
        }
    }
}

/**
 * The Home tab: the user's header, then the scores while [showHeader].
 */
@Composable
fun HomeScreen(
    innerPadding: PaddingValues,
    itemCount: Int,
    selectedIndex: Int,
    pageSize: Int,
    pageOffset: Int,
    profile: UserProfile,
    sourceData: User,
    maxItems: Int,
    showHeader: Boolean,
    uiState: HomeViewModel,
    onAction: () -> Unit,
    homeListener: HomeActivityToggleFunction,
) {
    Column(Modifier.padding(innerPadding).fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ProfileComposableWrapper(profile, sourceData, onAction, 0, 0)()
        if (showHeader) {
            Text(stringResource(R.string.profile_stars, itemCount, selectedIndex))
            Text(stringResource(R.string.profile_achievements, pageSize, pageOffset))
            Text(stringResource(R.string.profile_xp, maxItems))
        }
    }
}

/**
 * The user's avatar over the username (the profile's, else the account's), and the edit button.
 */
@Composable
fun ProfileHeader(profile: UserProfile, user: User, action: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        HomeScreens.ProfileAvatar(action, Modifier.size(96.dp).clip(CircleShape), profile.avatarUrl ?: profile.photoUrl)
        Text(profile.profileUsername ?: user.username ?: "", Modifier.padding(8.dp))
        ScreenContentComposable(stringResource(R.string.profile_edit_title), action, Modifier.padding(8.dp), 0)()
    }
}

/**
 * The tabs of the profile on the bar's black; a tap selects one. The labels are white, the selected
 * one black on a white pill (ButtonLabelContent's colours).
 */
@Composable
fun HomeTabBar(modifier: Modifier, selectedTab: HomeTab, onTabSelected: (HomeTab) -> Unit) {
    TabRow(selectedTab.ordinal, modifier, containerColor = Color.Transparent, indicator = {}, divider = {}) {
        HomeTab.entries.forEach { tab ->
            val pill = if (tab == selectedTab) Modifier.background(Color.White, RoundedCornerShape(50)) else Modifier
            Tab(tab == selectedTab, { onTabSelected(tab) }, pill, text = { ButtonLabelContent(14.sp, tab == selectedTab, stringResource(tab.titleRes))() })
        }
    }
}

/**
 * The profile's top bar: close on the left, and edit on the right while [showEdit].
 */
@Composable
fun ProfileEditBar(onClose: () -> Unit, onEdit: () -> Unit, showEdit: Boolean) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClose) { Icon(Icons.Default.Close, stringResource(R.string.profile_close)) }
        Text(stringResource(R.string.home_top_bar_profile), Modifier.weight(1f))
        if (showEdit) IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, stringResource(R.string.profile_edit_title)) }
    }
}

/**
 * The Leagues tab, which is a placeholder. Like the Awards page it starts 104dp down, below the
 * top bar (HomeContentLambda hands the top bar's padding to the Home tab only).
 */
@Composable
fun LeaguesPlaceholder() {
    Text(stringResource(R.string.profile_leagues_soon), Modifier.padding(top = 104.dp).padding(24.dp))
}

/**
 * The Progress tab: the stars and achievements won, as parts of all there are; below the top bar
 * as the Leagues tab.
 */
@Composable
fun ProgressChart(viewModel: HomeViewModel = androidx.lifecycle.viewmodel.compose.viewModel()) {
    val state = viewModel.scoreState
    Column(Modifier.fillMaxWidth().padding(top = 104.dp).padding(24.dp)) {
        Text(stringResource(R.string.profile_stars, state.completedScore.value, state.totalScore.value))
        LinearProgressIndicator({ state.completedScore.value / state.totalScore.value.coerceAtLeast(1).toFloat() }, Modifier.fillMaxWidth().padding(vertical = 8.dp))
        Text(stringResource(R.string.profile_achievements, state.completedAchievements.value, state.totalAchievements.value))
        LinearProgressIndicator({ state.completedAchievements.value / state.totalAchievements.value.coerceAtLeast(1).toFloat() }, Modifier.fillMaxWidth().padding(vertical = 8.dp))
    }
}

/**
 * A filled button labelled [label].
 */
@Composable
fun AvatarButton(onClick: () -> Unit, modifier: Modifier, label: String) {
    Button(onClick = onClick, modifier = modifier) { Text(label) }
}

/**
 * A text button labelled [label], white on the profile's black.
 */
@Composable
fun TextButton(onClick: () -> Unit, label: String) {
    androidx.compose.material3.TextButton(onClick = onClick, colors = ButtonDefaults.textButtonColors(contentColor = Color.White)) { Text(label) }
}

/**
 * The profile's own buttons and avatar.
 */
object HomeScreens {
    /**
     * The editor's header button (close), labelled [label].
     */
    @Composable
    fun HeaderButton(onClick: () -> Unit, label: String) {
        IconButton(onClick = onClick) { Icon(Icons.Default.Close, label, tint = Color.White) }
    }

    /**
     * The avatar image at [url], or a person while there is none; a tap runs [onClick].
     */
    @Composable
    fun ProfileAvatar(onClick: () -> Unit, modifier: Modifier, url: String?) {
        val avatarModifier = modifier.clickable(onClick = onClick)
        if (url.isNullOrEmpty()) {
            Icon(Icons.Default.Person, stringResource(R.string.profile_avatar), avatarModifier, tint = Color.White)
        } else {
            AsyncImage(url, stringResource(R.string.profile_avatar), avatarModifier)
        }
    }
}

/**
 * Shows the username-update error dialog in the editor, whatever message it receives.
 */
class ErrorMessageLambda(private val errorState: MutableState<DialogContent?>) : (String) -> Unit {
    override fun invoke(message: String) {
        errorState.value = DialogContent.UsernameUpdateErrorDialogContent.preset
    }
}

/**
 * Runs the editor's callback once a username update went through (kind 0: [target] is the
 * callback).
 */
class InvokeTwiceLambda(private val target: Function0<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        target()
    }
}
