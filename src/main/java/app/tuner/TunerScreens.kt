/*
 * Builds the tuning-option picker screen in Compose. TunerScreen collects the selected and active
 * option indices from the view model, creates one pager state sized to the option list, and picks
 * a landscape or portrait layout from the current configuration. Both layouts draw a back button,
 * a header for the option at the pager's current page, a vertical pager of option titles, and two
 * buttons, all driven by that one pager state. Scrolling the picker therefore changes the header
 * text, the button icon and border, and the index that confirm or activate passes back to the view
 * model.
 */
package app.tuner

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.lorsaria.amped.audioengine.TuningOption
import app.tuner2.TunerViewModel
import timber.log.Timber

/**
 * The padding is applied before clickable, so the 16dp and 40dp margins sit outside the tap target
 * and only the icon area itself calls onBack.
 */
@Composable
fun BackButton(modifier: Modifier, onBack: () -> Unit) {
    Icon(
        painter = painterResource(2131231272),
        contentDescription = "backButton",
        modifier = modifier
            .padding(start = 16.dp, top = 40.dp, end = 16.dp)
            .clickable { onBack() },
        tint = Color.White,
    )
}

/**
 * Two full-width buttons stacked in a column: the filled one runs onConfirm and the outlined one
 * runs onActivate. Both read pagerState.currentPage during composition, so they recompose as the
 * user scrolls the picker. For example, with activeOption 2 and the pager on page 2, the outlined
 * button shows a check and the highlighted border. Scrolling to page 3 switches it to a play arrow
 * and the plain border.
 */
@Composable
fun TunerButtons(
    modifier: Modifier,
    pagerState: PagerState,
    activeOption: Int,
    onConfirm: () -> Unit,
    onActivate: () -> Unit,
) {
    Column(modifier) {
        Button(
            onClick = { onConfirm() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, end = 36.dp, bottom = 6.dp),
            shape = RoundedCornerShape(20),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = MaterialTheme.colors.onSurface,
            ),
        ) {
            Icon(imageVector = Icons.Filled.Done, contentDescription = null)
        }
        // The border is highlighted while the active option is the one shown in the pager
        val borderColor = if (pagerState.currentPage == activeOption) {
            colorResource(2131100447)
        } else {
            colorResource(2131100574)
        }
        OutlinedButton(
            onClick = { onActivate() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, end = 36.dp, bottom = 34.dp),
            shape = RoundedCornerShape(20),
            border = BorderStroke(1.dp, borderColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(2131099687),
                contentColor = MaterialTheme.colors.onSurface,
            ),
        ) {
            // Uses the same currentPage == activeOption test as the border, so the icon and the
            // border colour always agree.
            Icon(
                imageVector = if (pagerState.currentPage == activeOption) Icons.Filled.Check else Icons.Filled.PlayArrow,
                contentDescription = null,
            )
        }
    }
}

/**
 * Centered column of title, subtitle and description. The title and subtitle are limited to one
 * line and end in an ellipsis when too long. The description wraps with no line limit. The caller
 * picks the description size, which is 12sp in landscape and 16sp in portrait.
 */
@Composable
fun TuningHeader(
    modifier: Modifier,
    title: String,
    subtitle: String,
    description: String,
    descriptionFontSize: TextUnit,
) {
    Column(
        modifier = modifier.padding(top = 8.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 4.dp),
            color = colorResource(2131100574),
            fontSize = 38.sp,
            fontFamily = FontFamily(Font(2131296268)),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            color = colorResource(2131100574),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296270)),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp, bottom = 4.dp),
            color = colorResource(2131100574),
            fontSize = descriptionFontSize,
            fontFamily = FontFamily(Font(2131296266)),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
    }
}

@Composable
fun TunerScreen(vm: TunerViewModel, modifier: Modifier, navigator: TunerNavigator?) {
    // collectAsState turns the view model's flows into Compose state, so a new selected or active
    // index from the view model recomposes this screen and both layouts.
    val selectedOption by vm.tuningState.collectAsState()
    val activeOption by vm.selectedTuningIndex.collectAsState()
    val tunerOptions: List<TuningOption> = vm.tuningOptions
    // initialPage is only used when the pager state is first created, so later changes to
    // selectedOption do not move the pager on their own. TuningOptionPicker scrolls it explicitly
    // instead. The page count lambda reads the size of the same list that the layouts index by
    // currentPage.
    val pagerState = rememberPagerState(initialPage = selectedOption) { tunerOptions.size }
    // Reading the orientation from LocalConfiguration makes a rotation recompose this function and
    // swap layouts. The pager state is created above the branch, so either layout receives the
    // same pagerState.
    val orientation = LocalConfiguration.current.orientation
    Timber.d("selectedOption $selectedOption")
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        TunerLandscapeLayout(vm, modifier, pagerState, activeOption, selectedOption, tunerOptions, navigator)
    } else {
        TunerPortraitLayout(vm, modifier, pagerState, activeOption, selectedOption, tunerOptions, navigator)
    }
}

/**
 * Splits the screen in half. The header sits at the top and the buttons at the bottom of the left
 * half, while the picker fills the full height of the right half. The notes line reads
 * vm.tuningOptions while the title and description read tunerOptions. TunerScreen passes
 * vm.tuningOptions as tunerOptions, so both index the same list by currentPage.
 */
@Composable
fun TunerLandscapeLayout(
    vm: TunerViewModel,
    modifier: Modifier,
    pagerState: PagerState,
    activeOption: Int,
    selectedOption: Int,
    tunerOptions: List<TuningOption>,
    navigator: TunerNavigator?,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(2131099687)),
    ) {
        BackButton(Modifier.align(Alignment.TopStart), onBack = { navigator?.navigateBack() })
        TuningHeader(
            Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth(0.5f),
            tunerOptions[pagerState.currentPage].englishTitle,
            vm.tuningOptions[pagerState.currentPage].notesAsString(),
            tunerOptions[pagerState.currentPage].englishDescription,
            12.sp,
        )
        TuningOptionPicker(
            pagerState,
            selectedOption,
            activeOption,
            Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(1f)
                .fillMaxWidth(0.5f),
            tunerOptions,
        )
        TunerButtons(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(0.5f),
            pagerState,
            activeOption,
            onConfirm = {
                vm.selectOption(pagerState.currentPage)
                navigator?.navigateBack()
            },
            onActivate = { vm.activateOption(pagerState.currentPage) },
        )
    }
}

/**
 * Portrait variant. The header gets a plain Modifier, so it takes the Box's default top-start
 * position. The picker is centered at half the height and full width. The buttons are centered
 * along the bottom edge.
 */
@Composable
fun TunerPortraitLayout(
    vm: TunerViewModel,
    modifier: Modifier,
    pagerState: PagerState,
    activeOption: Int,
    selectedOption: Int,
    tunerOptions: List<TuningOption>,
    navigator: TunerNavigator?,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(2131099687)),
    ) {
        BackButton(Modifier.align(Alignment.TopStart), onBack = { navigator?.navigateBack() })
        TuningHeader(
            Modifier,
            tunerOptions[pagerState.currentPage].englishTitle,
            vm.tuningOptions[pagerState.currentPage].notesAsString(),
            tunerOptions[pagerState.currentPage].englishDescription,
            16.sp,
        )
        TuningOptionPicker(
            pagerState,
            selectedOption,
            activeOption,
            Modifier
                .align(Alignment.Center)
                .fillMaxHeight(0.5f)
                .fillMaxWidth(1f),
            tunerOptions,
        )
        TunerButtons(
            Modifier.align(Alignment.BottomCenter),
            pagerState,
            activeOption,
            onConfirm = {
                vm.selectOption(pagerState.currentPage)
                navigator?.navigateBack()
            },
            onActivate = { vm.activateOption(pagerState.currentPage) },
        )
    }
}

/**
 * Vertical picker of option titles with fixed 72dp rows. The inner Box measures its own height,
 * and from that height the top and bottom content padding are derived so that the page at the
 * centre lines up with the highlight bar.
 */
@Composable
fun TuningOptionPicker(
    pagerState: PagerState,
    selectedOption: Int,
    activeOption: Int,
    modifier: Modifier,
    tunerOptions: List<TuningOption>,
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val itemHeight = 72.dp
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val topPadding = if (isLandscape) 16.dp else 32.dp
    val bottomPadding = if (isLandscape) 16.dp else 32.dp
    // Holds the measured pixel size of the inner box. It starts at 0 by 0, so the first
    // composition computes a content padding of 0dp until the onSizeChanged callback reports a
    // real height.
    var size by remember { mutableStateOf(IntSize(0, 0)) }
    // Vertical padding that lets the first and last items sit in the middle of the picker
    val contentPadding = ((with(LocalDensity.current) { size.height.toDp() } - itemHeight) / 2).coerceAtLeast(0.dp)
    // Keyed on contentPadding, so the effect restarts whenever the padding changes. For example,
    // on the first pass the height is 0 and the padding is 0dp. After measuring, a height of 400px
    // at density 2 gives 200dp, and (200 - 72) / 2 = 64dp. That new key scrolls the pager again to
    // selectedOption, this time with the final padding. A box shorter than 72dp is clamped to 0dp
    // of padding.
    LaunchedEffect(contentPadding) {
        // scrollToPage jumps without animation, so the screen opens on the stored selection
        // instead of visibly sliding to it.
        pagerState.scrollToPage(selectedOption)
    }
    Timber.d("height=$screenHeight contentPadding=$contentPadding")
    Box(
        modifier = modifier.padding(top = topPadding, bottom = bottomPadding),
        contentAlignment = Alignment.Center,
    ) {
        // onSizeChanged runs after layout and writes size. That change recomposes the picker with
        // a new contentPadding, which in turn relaunches the effect above.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .onSizeChanged { size = it },
        ) {
            // PageSize.Fixed uses the same 72dp as the row height and the highlight bar, so
            // exactly one page fits the bar. beyondViewportPageCount equal to the option count
            // keeps every page composed, including those outside the viewport.
            VerticalPager(
                state = pagerState,
                contentPadding = PaddingValues(0.dp, contentPadding, 0.dp, contentPadding),
                pageSize = PageSize.Fixed(itemHeight),
                beyondViewportPageCount = tunerOptions.size,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) { page ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    // The highlight colour follows activeOption, not the current page. An
                    // activated option therefore stays highlighted in the list even while another
                    // option is scrolled into the centre.
                    Text(
                        text = tunerOptions[page].englishTitle,
                        color = if (page == activeOption) colorResource(2131100447) else colorResource(2131100574),
                    )
                }
            }
        }
        // Highlight bar drawn behind the centered pager item
        Box(
            Modifier
                .background(colorResource(2131100568))
                .fillMaxWidth()
                .height(itemHeight)
                .padding(top = contentPadding)
                .zIndex(-1f),
        )
    }
}
