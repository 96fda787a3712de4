/*
 * The forum's communities page (pager page 0): the loaded communities in a pull-to-refresh list
 * that asks for the next page when its end is reached (CommunitiesCollectEffect). A tap on a
 * community hands its id and title to the opener (ForumPostOpener), which opens its posts.
 */
package forum.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.Notification

/** Opens a community from its (id, title); ForumPostOpener is the app's one. */
typealias ForumTopBar = (Pair<String, String>) -> Unit

/** Opens what a tapped notification points at (NotificationPostHandler does it). */
typealias NavigateCallback = (Notification) -> Unit

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshList(viewModel: ForumViewModel, contentPadding: PaddingValues, openCommunity: ForumTopBar) {
    val communities = viewModel.observeCommunities().collectAsState()
    val loading = viewModel.observeLoading3().collectAsState()
    val listState = rememberLazyListState()
    // The collector reads these through MutableState; they mirror the view model's flows.
    val communitiesState = remember { mutableStateOf(communities.value) }
    communitiesState.value = communities.value
    val loadingState = remember { mutableStateOf(loading.value) }
    loadingState.value = loading.value

    LaunchedEffect(listState) {
        CommunitiesCollectEffect(this, listState, viewModel, communitiesState, loadingState)
    }
    val pullState = rememberPullRefreshState(loading.value, onRefresh = { viewModel.loadCommunities() })
    Box(Modifier.fillMaxSize().pullRefresh(pullState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = 16.dp, bottom = contentPadding.calculateBottomPadding() + 16.dp)
        ) {
            items(communities.value.size, key = { communities.value[it].id }) { index ->
                CommunityHeader(communities.value[index], openCommunity)
            }
        }
        PullRefreshIndicator(loading.value, pullState, Modifier.align(Alignment.TopCenter))
    }
}

/** One community row: its title, description and post count; a tap opens it. */
@Composable
fun CommunityHeader(community: Community, openCommunity: ForumTopBar) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { openCommunity(Pair(community.id, community.title ?: "")) }
            .padding(vertical = 12.dp)
    ) {
        Text(community.title ?: "", color = Color.White, fontSize = 18.sp)
        community.description?.let { Text(it, color = Color.White, fontSize = 14.sp) }
        community.postCount?.let { Text("${formatCount(it)} posts", color = Color.White, fontSize = 12.sp) }
    }
}

/** The forum's notifications page (pager page 2): a tap marks one read and opens it. */
@Composable
fun NotificationsScreen(viewModel: ForumViewModel, contentPadding: PaddingValues, onOpen: NavigateCallback) {
    val notifications = viewModel.getNotifications().collectAsState()
    LaunchedEffect(Unit) { viewModel.getNotifications(false) }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 16.dp, bottom = contentPadding.calculateBottomPadding() + 16.dp)
    ) {
        items(notifications.value.size, key = { notifications.value[it].id }) { index ->
            val notification = notifications.value[index]
            Text(
                notification.text,
                color = if (notification.isRead) Color.Gray else Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        viewModel.markNotificationAsRead(notification)
                        onOpen(notification)
                    }
                    .padding(vertical = 12.dp)
            )
        }
    }
}

/**
 * Integer division truncates rather than rounds: 1500 gives "1k", 999_999 gives "999k" and
 * 2_500_000 gives "2m". Negative counts fall outside both ranges and reach the else branch, so -5
 * gives "0m".
 */
fun formatCount(count: Int): String = when {
        count in 0..999 -> count.toString()
        count in 1000..999_999 -> "${count / 1000}k"
        else -> "${count / 1_000_000}m"
    }
