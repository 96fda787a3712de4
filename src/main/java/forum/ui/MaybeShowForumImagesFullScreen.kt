/*
 * Builds a three-page forum screen with a row of text tabs above a horizontal pager. Each page's
 * content comes from forumPage, which gets the view model, the screen state and every callback as
 * passed in. The pager state alone decides which page is selected: the tab row reads its current
 * page to highlight a tab, and tapping a tab animates the pager to that page, so swiping and
 * tapping stay in step.
 */
package forum.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.R
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun maybeShowForumImagesFullScreen(
    viewModel: ForumViewModel,
    contentPadding: PaddingValues,
    screenState: ForumTopBar,
    onNavigate: NavigateCallback,
    screenActions: (Any?) -> Any?,
    onEvent: (CommunityActionData) -> Unit,
    onImageClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit
) {
    // The page count must match the number of titles below, or tabs would point at missing pages
    // or pages would have no tab.
    val pagerState = rememberPagerState(pageCount = { 3 })
    val titles = listOf("Start", "Feed", "Notifications")
    // A scope tied to this composition is needed because animateScrollToPage is a suspend call and
    // cannot run directly in a click handler.
    val coroutineScope = rememberCoroutineScope()
    // This is read during composition, so any page change, by swipe or by tap, recomposes the tab
    // row with the new selection.
    val currentPage = pagerState.currentPage
    // On entering the forum: its state is reset and the padding is logged.
    LaunchedEffect(Unit, ForumSubGraphInitCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(contentPadding, PaddingValuesLogCoroutine(contentPadding, null) as suspend CoroutineScope.() -> Unit)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = contentPadding.calculateTopPadding())
            .padding(horizontal = 24.dp)
    ) {
        // While the community survey runs (the view model's flag), its card slides down above the
        // tabs: a tap on it goes to onShowCommunitySurveyBanner, "Maybe later" turns it off.
        val surveyActive = viewModel.blockingState.collectAsState()
        SurveyBanner(
            modifier = Modifier,
            visible = surveyActive.value,
            onMaybeLater = { viewModel.setActive(false) },
            onOptionSelected = { onShowCommunitySurveyBanner() },
        )
        forumImageTabRow(
            selectedTabIndex = currentPage,
            titles = titles,
            modifier = Modifier.fillMaxWidth(),
            onTabSelected = { index ->
                coroutineScope.launch {
                    ForumPageLaunchCoroutine(pagerState, index)
                }
            }
        )
        // Page content
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            ForumPagerContent(
                viewModel,
                contentPadding,
                screenState,
                screenActions,
                onEvent,
                onImageClick,
                onShowCommunitySurveyBanner,
                onNavigate
            )(this, page)
        }
    }
}

/**
 * Draws one equally weighted, clickable column per title, each with a single-line title and an
 * underline. The tab whose index equals selectedTabIndex gets white text and a 2dp line; the
 * others get the unselected colour and a 1dp line.
 */
@Composable
fun forumImageTabRow(
    selectedTabIndex: Int,
    titles: List<String>,
    modifier: Modifier,
    onTabSelected: (Int) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
    // Each underline asks for an equal share of the full screen width, for example 360dp over 3
    // titles gives 120dp. The width is then held to the weighted column's constraints, which come
    // to 104dp once the 24dp side padding is taken off.
    val partitionWidth = screenWidthDp / titles.size.toFloat()
    val selectedIndicatorColor = Color.White
    val backgroundColor = colorResource(R.color.forum_tab_unselected)

    Row(
        modifier = modifier
    ) {
        titles.forEachIndexed { index, title ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onTabSelected(index) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    color = if (selectedTabIndex == index) {
                        selectedIndicatorColor
                    } else {
                        backgroundColor
                    },
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                // A fixed 2dp slot keeps every tab the same height whether its line is 1dp or 2dp,
                // and the inner line is centred in it.
                Box(
                    modifier = Modifier
                        .height(2.dp)
                        .fillMaxWidth()
                ) {
                    // The selected tab gets a thicker indicator line
                    Box(
                        modifier = Modifier
                            .height(if (selectedTabIndex == index) 2.dp else 1.dp)
                            .width(partitionWidth.dp)
                            .align(Alignment.Center)
                            .background(
                                if (selectedTabIndex == index) {
                                    selectedIndicatorColor
                                } else {
                                    backgroundColor
                                }
                            )
                    )
                }
            }
        }
    }
}
