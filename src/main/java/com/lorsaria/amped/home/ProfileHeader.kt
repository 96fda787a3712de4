/*
 * The home top bar, written from its callers (app/home/ui2/HomeBottomBarLambda.kt,
 * HomeContentLambda.kt and the top-bar coroutines): a back button off the four bottom-bar tabs,
 * the title (name) over its subtitle (TopBarSecondRow), and the metronome, menu, episodes,
 * settings and avatar buttons, each calling the callback it was given; on the lessons tab
 * ScoreCard adds the score row (TitleSection).
 */
package com.lorsaria.amped.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorsaria.amped.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.home.ui2.SearchIconButton
import app.home.ui2.SettingsComposables
import app.home.ui2.TopBarSecondRowStateCoroutine
import app.home.ui2.TopBarSecondRowTitleCoroutine
import app.home.ui2.TopBarSubtitleCoroutine
import app.score.ScoreData
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun ProfileHeader(
  route: NavigationRoute,
  name: String,
  subtitle: String,
  onTitleClick: () -> Unit,
  backClick: () -> Unit,
  metronomeClick: () -> Unit,
  onMenuClick: () -> Unit,
  episodesClick: () -> Unit,
  settingsClick: () -> Unit,
  onAvatarClick: () -> Unit,
) {
  TopAppBar {
    if (route !in tabs) HeaderButton(R.drawable.ic_back_arrow, R.string.home_top_bar_back, backClick)
    Box(modifier = Modifier.weight(1f).clickable(onClick = onTitleClick)) {
      TopBarSecondRow(0, name, subtitle.ifEmpty { null })
    }
    HeaderButton(R.drawable.ic_home_metronome, R.string.home_top_bar_metronome, metronomeClick)
    HeaderButton(R.drawable.ic_home_menu, R.string.home_top_bar_menu, onMenuClick)
    HeaderButton(R.drawable.ic_home_episodes, R.string.home_top_bar_episodes, episodesClick)
    HeaderButton(R.drawable.ic_home_settings, R.string.home_top_bar_settings, settingsClick)
    HeaderButton(R.drawable.ic_home_avatar, R.string.home_top_bar_profile, onAvatarClick)
  }
}

private val tabs = listOf(NavigationRoute.Lessons.INSTANCE, NavigationRoute.Songs.INSTANCE, NavigationRoute.Guides.INSTANCE, NavigationRoute.ForumCommunities.INSTANCE)

@Composable
private fun RowScope.HeaderButton(icon: Int, description: Int, onClick: () -> Unit) {
  IconButton(onClick = onClick) {
    Icon(painterResource(icon), contentDescription = stringResource(description))
  }
}

/**
 * The lessons tab's top bar: the header row over the score row (TitleSection). Written from its
 * caller (app/home/ui2/HomeContentLambda.kt); userName and avatarUrl go to the score row, which
 * shows them beside the score.
 */
@Composable
fun ScoreCard(
  scoreData: ScoreData,
  route: NavigationRoute,
  title: String,
  subtitle: String,
  userName: String,
  avatarUrl: String,
  onTitleClick: () -> Unit,
  backClick: () -> Unit,
  scoresClick: ScoresClickAction,
  metronomeClick: () -> Unit,
  onMenuClick: () -> Unit,
  episodesClick: () -> Unit,
  settingsClick: () -> Unit,
  routeInvoker: RouteCallbackInvoker,
  onAvatarClick: () -> Unit,
  onPageSelected: (Int) -> Unit,
) {
  Column {
    ProfileHeader(route, title, subtitle, onTitleClick, backClick, metronomeClick, onMenuClick, episodesClick, settingsClick, onAvatarClick)
    TitleSection(route, userName, avatarUrl, scoreData, scoresClick, routeInvoker)
  }
}

/**
 * The score row: the user's name, stars and achievements out of their totals, the scores button
 * (today's chart) and, where the route searches, the search button. The routes that search are
 * Songs and Guides: their flag `restricted` is the one set beside their search action (onAction).
 */
@Composable
fun TitleSection(route: NavigationRoute, userName: String, avatarUrl: String, scoreData: ScoreData, onScoresClick: ScoresClickAction, navigation: RouteCallbackInvoker) {
  val scoresLabel = stringResource(R.string.home_top_bar_scores)
  Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
    Text(userName, modifier = Modifier.weight(1f), style = MaterialTheme.typography.subtitle1)
    Text("★ ${scoreData.score}/${scoreData.totalScore}  ◆ ${scoreData.achievements}/${scoreData.totalAchievements}", style = MaterialTheme.typography.body2)
    IconButton(onClick = onScoresClick, modifier = Modifier.semantics { contentDescription = scoresLabel }, content = SettingsComposables.iconFirstLambda)
    if (route.restricted) SearchIconButton(navigation)
  }
}

/**
 * The title over its subtitle; the subtitle row shows only while there is one.
 */
@Composable
fun TopBarSecondRow(state: Int, title: String, subTitle: String?) {
  val hasSubtitle = remember { mutableStateOf(false) }
  LaunchedEffect(subTitle, TopBarSubtitleCoroutine(subTitle, hasSubtitle, null) as suspend CoroutineScope.() -> Unit)
  LaunchedEffect(state, title, subTitle, TopBarSecondRowStateCoroutine(state, title, subTitle, null) as suspend CoroutineScope.() -> Unit)
  LaunchedEffect(title, subTitle, TopBarSecondRowTitleCoroutine(title, subTitle, null) as suspend CoroutineScope.() -> Unit)
  Column {
    Text(title, style = MaterialTheme.typography.h6)
    if (hasSubtitle.value && !subTitle.isNullOrEmpty()) Text(subTitle, style = MaterialTheme.typography.caption)
  }
}

/**
 * A top-bar icon drawn from a drawable.
 */
@Composable
fun MenuIcon(icon: Int) {
  Icon(painterResource(icon), contentDescription = null)
}
