/*
 * The forum pager's pages 0 and 2, which the first commit names but does not hold. Page 0 lists
 * the loaded communities in a pull-to-refresh list that asks for the next page when its end is
 * reached (CommunitiesCollectEffect); each row is drawn by CommunityItemsContent, and a tap hands
 * the community's id and title to the opener (ForumPostOpener), which opens its posts. Page 2 lists
 * the forum notifications (NotificationItemsBuilder rows); a tap marks one read and opens it.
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
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.R
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.Notification
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.PostMode
import kotlinx.coroutines.CoroutineScope

/** Opens a community from its (id, title); ForumPostOpener is the app's one. */
typealias ForumTopBar = (Pair<String, String>) -> Unit

/** What a community row does when tapped: the pager's opener. */
typealias CommunityItemActions = ForumTopBar

/** Opens what a tapped notification points at (NotificationPostHandler does it). */
typealias NavigateCallback = (Notification) -> Unit

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshList(viewModel: ForumViewModel, contentPadding: PaddingValues, openCommunity: ForumTopBar) {
    val communities = viewModel.observeCommunities().collectAsState()
    val loading = viewModel.observeLoading3().collectAsState()
    val listState = rememberLazyListState()
    // The collector and the rows read these through MutableState; they mirror the view model's flows.
    val communitiesState = remember { mutableStateOf(communities.value) }
    communitiesState.value = communities.value
    val loadingState = remember { mutableStateOf(loading.value) }
    loadingState.value = loading.value

    LaunchedEffect(listState) {
        CommunitiesCollectEffect(this, listState, viewModel, communitiesState, loadingState)
    }
    // The search panel (CommunityListContent): its words, what it found, and a picked community, which opens.
    val searchQuery = remember { mutableStateOf(TextFieldValue("")) }
    val found = viewModel.communitySearchResults.collectAsState()
    val foundState = remember { mutableStateOf(found.value) }
    foundState.value = found.value
    val searching = viewModel.communitySearching.collectAsState()
    val selected = viewModel.selectedCommunity.collectAsState()
    LaunchedEffect(selected.value) {
        selected.value?.let { community ->
            viewModel.selectedCommunity.value = null
            openCommunity(community.id to (community.title ?: ""))
        }
    }
    val keyboard = LocalSoftwareKeyboardController.current
    val searchFrom = remember { CommunityActionData(PostMode.ADD, CommentType.POST, null, parentTitle = "") }
    // A pull reloads the communities from the first page (RefreshCommunitiesAction).
    val pullState = rememberPullRefreshState(loading.value, onRefresh = { viewModel.refreshCommunities() })
    val headerHeight = rememberUpdatedState(if (loading.value) 56.dp else 56.dp * pullState.progress.coerceIn(0f, 1f))
    Box(Modifier.fillMaxSize().pullRefresh(pullState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = 16.dp, bottom = contentPadding.calculateBottomPadding() + 16.dp)
        ) {
            item { StickyHeaderContent2(headerHeight, pullState, loading)(this) }
            item { CommunityListContent({ keyboard?.hide() }, searchQuery, foundState, viewModel, searchFrom, searching.value)() }
            items(communities.value.size, key = { communities.value[it].id }) { CommunityItemsContent(openCommunity, communitiesState)(this, it) }
        }
    }
}

/** One community row: its title, description and post count; a tap opens it (CommunityActionRunner). */
@Composable
fun CommunityHeader(community: Community, itemActions: CommunityItemActions) {
    val open = remember(community, itemActions) { CommunityActionRunner(1, itemActions, community) }
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = open)
            .padding(vertical = 12.dp)
    ) {
        showTitle(community.title ?: "")
        showBody(community.description)
        community.postCount?.let { showActionCard(Modifier, R.drawable.ic_forum_posts, "${formatCount(it)} posts", onClick = open) }
    }
}

/** The forum's notifications page (pager page 2): a tap marks one read and opens it. */
@Composable
fun NotificationsScreen(viewModel: ForumViewModel, contentPadding: PaddingValues, onOpen: NavigateCallback) {
    val notifications = viewModel.getNotifications().collectAsState()
    LaunchedEffect(Unit) { viewModel.getNotifications(false) }
    NotificationList(
        notifications.value,
        { notification ->
            viewModel.markNotificationAsRead(notification)
            onOpen(notification)
        },
        Modifier.fillMaxSize().padding(bottom = contentPadding.calculateBottomPadding()),
    )
}

/** The notifications, one NotificationItemsBuilder row each; the list is logged when it changes. */
@Composable
fun NotificationList(notifications: List<Notification>, onNotificationAction: NavigateCallback, modifier: Modifier) {
    val notificationsState = rememberUpdatedState(notifications)
    LaunchedEffect(notifications, LogNotificationsCoroutine(notificationsState, null) as suspend CoroutineScope.() -> Unit)
    LazyColumn(modifier = modifier, contentPadding = PaddingValues(vertical = 16.dp)) {
        items(notifications.size, key = { notifications[it].id }) { NotificationItemsBuilder(notifications, onNotificationAction)(this, it) }
    }
}

/** One notification: its text, grey once read; a tap runs onClick. */
@Composable
fun NotificationRow(notification: Notification, onClick: () -> Unit) {
    LaunchedEffect(notification, LogNotificationCoroutine(notification, null) as suspend CoroutineScope.() -> Unit)
    Text(
        notification.text,
        color = if (notification.isRead) Color.Gray else Color.White,
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
    )
}
