/*
 * The home top bar, written from its caller (app/home/ui2/HomeBottomBarLambda.kt): a back button off
 * the four bottom-bar tabs, the title (name) over its subtitle, and the metronome, menu,
 * episodes, settings and avatar buttons, each calling the callback it was given.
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
    Column(modifier = Modifier.weight(1f).clickable(onClick = onTitleClick)) {
      Text(name, style = MaterialTheme.typography.h6)
      if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.caption)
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
