/*
 * Renders the guide search screen: ScreenContent collects the view model's search state and lays
 * out a search bar, a result area and a skill-level filter bar in a column. When results exist
 * they go to ItemGrid, a lazy grid whose top gap animates away once scrolled; otherwise the
 * current query text is shown with an animated swap. One remembered LazyGridState is shared by the
 * search bar, the grid and the filter bar, so all three see the same scroll position. EmptyState
 * and ErrorState are fixed two-line messages built from string, color and font resources.
 */
package app.gridscreen

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.imageloading.ScreenSizeUtils
import app.home.search.SearchModelState
import app.home.search.SkillLevelFilterBar
import app.ui.sections.GuideUiModel
import com.lorsaria.amped.R
import searchbar.SearchBar

@Composable
fun ItemGrid(items: List<GuideUiModel>, viewModel: GuidesViewModel, lazyGridState: LazyGridState) {
    val context = LocalContext.current
    val isTablet = ScreenSizeUtils.isTablet()
    
    // The top gap collapses once the grid has been scrolled
    val topPadding by animateDpAsState(
        targetValue = if (lazyGridState.firstVisibleItemIndex > 0 || 
                          lazyGridState.firstVisibleItemScrollOffset > 0) 0.dp else viewModel.filterState.value + 8.dp,
        animationSpec = tween(durationMillis = 300)
    )
    
    // Tablets always get five columns; elsewhere Adaptive fits as many columns of at least 128.dp
    // as the width allows. For example, 400.dp minus 32.dp of content padding leaves 368.dp, which
    // gives 2 columns.
    val gridCells = if (isTablet) GridCells.Fixed(5) else GridCells.Adaptive(128.dp)
    
    LazyVerticalGrid(
        columns = gridCells,
        state = lazyGridState,
        contentPadding = PaddingValues(16.dp),
        modifier = Modifier.fillMaxSize().padding(top = topPadding)
    ) {
        // Keying by guide.id keeps each cell's state tied to its guide when the list changes; ids
        // must be unique, since a lazy grid rejects duplicate keys.
        itemsIndexed(items, key = { _, guide -> guide.id }) { index, _ ->
            GuideItemRenderer(items, viewModel, context)(this, index)
        }
    }
}

@Composable
fun EmptyState() {
    Column {
        Text(
            text = stringResource(R.string.search_no_results_title),
            modifier = Modifier.padding(start = 30.dp, top = 24.dp, bottom = 10.dp),
            color = colorResource(R.color.text_view_color),
            fontSize = 32.sp,
            fontFamily = FontFamily(
                Font(R.font.barlow_semi_condensed_bold)
            ),
        )

        Text(
            text = stringResource(R.string.search_no_results_subtitle),
            modifier = Modifier.padding(start = 30.dp, bottom = 10.dp),
            color = colorResource(R.color.text_view_color),
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(R.font.barlow_condensed_variable)
            ),
        )
    }
}

@Composable
fun ScreenContent(
    padding: PaddingValues,
    onAction: () -> Unit,
    viewModel: GuidesViewModel
) {
    // Until the flow emits, the screen renders a default SearchModelState.
    val items by viewModel.searchGuidesState.collectAsState(initial = SearchModelState())
    val lazyGridState = rememberLazyGridState()
    
    // Keyed on Unit, so it runs once when the screen enters composition, searching with an empty
    // string before any typing.
    LaunchedEffect(Unit) {
        viewModel.onSearchTextChanged("", items.difficultyLevelRange)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.screen_background))
            .padding(padding)
    ) {
        SearchBar(
            query = items.searchText,
            lazyState = lazyGridState,
            onQueryChange = { viewModel.onSearchTextChanged(it, items.difficultyLevelRange) },
            onSearch = { viewModel.onSearchTextChanged("", items.difficultyLevelRange) },
            onClear = { onAction() }
        )

        Box(modifier = Modifier.fillMaxSize().padding(top = 16.dp)) {
            if (items.items.isNotEmpty()) {
                ItemGrid(
                    items = items.items,
                    viewModel = viewModel,
                    lazyGridState = lazyGridState
                )
            } else {
                // Shown only when the result list is empty; each new searchText slides in via
                // ContentTransformLambda.
                AnimatedContent(
                    targetState = items.searchText,
                    transitionSpec = ContentTransformLambda,
                    label = "",
                    content = TitleAnimationHolder.titleAnimation
                )
            }
        }

        // The new difficulty range value is searched with the current query.
        SkillLevelFilterBar(
            viewModel = viewModel,
            skillRange = items.difficultyLevelRange,
            lazyGridState = lazyGridState,
            onFilterChanged = { viewModel.updateDifficultyLevelRange(it) }
        )
    }
}

@Composable
fun ErrorState() {
    Column {
        Text(
            text = stringResource(R.string.error_loading_guides_title),
            modifier = Modifier.padding(start = 28.dp, top = 24.dp, bottom = 10.dp),
            color = colorResource(R.color.text_view_color),
            fontSize = 32.sp,
            fontFamily = FontFamily(
                Font(R.font.barlow_semi_condensed_bold)
            ),
        )

        Text(
            text = stringResource(R.string.error_loading_guides_subtitle),
            modifier = Modifier.padding(start = 28.dp, bottom = 10.dp),
            color = colorResource(R.color.text_view_color),
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(R.font.barlow_condensed_variable)
            ),
        )
    }
}
