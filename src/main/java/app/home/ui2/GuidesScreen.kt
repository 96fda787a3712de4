/*
 * Renders the guides screen from a GuidesViewModel. renderGuides reads the section list from the
 * view model's range state and the difficulty range from its search state. While that list is null
 * or empty it shows a centered full-screen loader. Otherwise it shows a scrollable column: a
 * skill-level filter bar, then each section through renderSection, then the episodes screen.
 * renderSection drops the guides whose level falls outside the range. It then draws the section
 * card and hands the remaining guides to renderGuideRow, which lays them out as a horizontally
 * scrolling row of cards sized from the screen width.
 */
package app.home.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.gridscreen.GuideCard
import app.gridscreen.GuidesViewModel
import app.home.search.SearchModelState
import app.home.search.SkillLevelFilterBar
import app.home.ui.itemCard
import app.home.ui.SongLessonLambda
import app.ui.sections.GuideSection
import app.ui.sections.GuideUiModel
import app.zenleno.ui.EpisodesScreen
import app.imageloading.ScreenSizeUtils
import com.lorsaria.amped.R
import logging.Logger
import com.lorsaria.amped.home.ZenleNoVideosHandler
import qualatec.TvSeriesViewModel
import kotlin.math.round

object GuidesScreen {
@Composable
    fun renderSection(
        viewModel: GuidesViewModel,
        section: GuideSection,
        difficultyLevelRange: ClosedFloatingPointRange<Float>,
    ) {
        // Guides without a difficulty level are always shown
        val guides = section.data?.filterTo(ArrayList()) { guide ->
            val level = guide.difficultyLevel ?: return@filterTo true
            // Both ends are rounded to whole numbers before comparing, so a slider range of
            // 1.4..3.6 becomes 1.0..4.0 and a level-4 guide passes; kotlin.math.round sends halves
            // to the even neighbour, so 2.5 becomes 2.0.
            val start = round(difficultyLevelRange.start)
            val end = round(difficultyLevelRange.endInclusive)

            level.toFloat() in start..end
        }

        // A section renders nothing, not even its card, when its data is null or when every guide
        // was filtered out.
        if (!guides.isNullOrEmpty()) {
            // The section card gets NoOpCallback, whose invoke has an empty body, as its
            // three-string callback.
            itemCard(section, NoOpCallback, false)
            renderGuideRow(viewModel, guides)
        }
    }

    @Composable
    fun renderGuides(viewModel: GuidesViewModel, tvSeriesViewModel: TvSeriesViewModel, videosHandler: ZenleNoVideosHandler, innerPadding: PaddingValues) {
        val rangeState = remember { viewModel.rangeState }
        // rangeState.value is the remember key, so the derived state is rebuilt whenever a new
        // range value arrives.
        val sections = remember(rangeState.value) { derivedStateOf { rangeState.value?.sections }}
        // Until the flow emits, a default SearchModelState() supplies the difficulty range.
        val searchState by viewModel.searchGuidesState.collectAsState(SearchModelState())

        Logger.log("guide playlists ${sections.value?.size}")

        // A null or empty section list takes the loader branch, so an empty result looks the same
        // as still loading.
        val sEmpty = sections.value.isNullOrEmpty()
        if (!sEmpty) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(R.color.pure_black), RectangleShape)
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SkillLevelFilterBar(
                    viewModel,
                    searchState.difficultyLevelRange,
                    rememberLazyGridState(),
                    remember(viewModel) { { range: ClosedFloatingPointRange<Float> -> viewModel.updateDifficultyLevelRange(range) } }
                )
                // Every element must be a GuideSection, or the cast throws ClassCastException.
                sections.value?.forEach { section -> renderSection(viewModel, section as GuideSection, searchState.difficultyLevelRange) }
                // The episodes are placed inside the same vertically scrolling column, below the
                // guide rows.
                EpisodesScreen(tvSeriesViewModel, videosHandler)
                Spacer(modifier = Modifier.height(8.dp))
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black, RectangleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                FullScreenLoader(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * This value is used in dp as the fixed height of every guide row.
     */
    const val CARD_SIZE = 360F

    @Composable
    fun renderGuideRow(viewModel: GuidesViewModel, guidesUIModel: ArrayList<GuideUiModel>) {
        // The card width is the screen width divided by this factor. A 411dp phone gives about
        // 178.7dp per card, roughly 2.3 cards in view; a tablet fits about 4.3.
        val sizeFactor = if (ScreenSizeUtils.isTablet()) 4.3F else 2.3F
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val cardSize = screenWidth / sizeFactor
        val cardHeight = CARD_SIZE.dp
        val rowModifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
        LazyRow(
            modifier = rowModifier.padding(start = 16.dp, top = 16.dp),
            contentPadding = PaddingValues(end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Guide ids serve as lazy-list keys, so they must be unique within one row; a
            // duplicate key makes LazyRow throw.
            items(count = guidesUIModel.size, key = SongLessonLambda(guidesUIModel, 6) as (Int) -> Any) { index ->
                ProgressBar(cardSize,
                    colorResource(R.color.langauge_card_background),
                ) {
                    GuideCard(guidesUIModel[index], viewModel, LocalContext.current)
                }
            }
        }
    }

    const val CARD_HEIGHT = 180F
}
