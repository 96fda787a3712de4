/*
 * Builds Compose pieces for swipeable headline pagers and for a tab bar. Each pager composable
 * keeps its own pager state, shows one fixed text per page and draws a row of dots. The dot
 * colours follow the pager's current page, so a swipe updates the dots without any shared state.
 * TabIcon draws a single drawable. TabItem uses its selected flag to pick an entry from one of the
 * two top-level lists, then draws that entry's icon above its localised label, styled by the same
 * flag.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

// Tab sets used by TabItem: primaryTabs when not selected, secondaryTabs when selected
val primaryTabs = listOf(
    BlockedUsersNavigator.Tab1,
    BlockedUsersNavigator.Tab2,
    BlockedUsersNavigator.Custom()
)
/**
 * Like primaryTabs it holds three entries, so TabItem accepts the same index range, 0 to 2, in
 * either state.
 */
val secondaryTabs = listOf(
    BlockedUsersNavigator.Tab3,
    BlockedUsersNavigator.Tab4,
    BlockedUsersNavigator.Custom()
)

/**
 * The caller's modifier is applied twice: to the outer Box and again as the base of the pager's
 * modifier, so any size or padding it carries affects both.
 */
@Composable
fun PageIndicator(modifier: Modifier = Modifier.background(Color(0xFF616161))) {
    // The count lambda returns 3, and the when below has a branch for each of pages 0, 1 and 2.
    // The state is remembered, so the current page survives recomposition.
    val pagerState = rememberPagerState { 3 }
    // The count is read back from the pager state, so the number of dots always matches the number
    // of pages.
    val count = pagerState.pageCount

    Box(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(bottom = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The pager is bottom-centred with an extra 32dp of bottom padding, which lifts its text
        // above the dot row that is also bottom-centred in the same Box.
        HorizontalPager(
            state             = pagerState,
            modifier          = modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
            verticalAlignment = Alignment.Bottom
        ) { page ->
            when (page) {
                0 -> Text("Відслідковуйте",   style = MaterialTheme.typography.displayMedium,   textAlign = TextAlign.Center)
                1 -> Text("Засвоюйте матеріал", style = MaterialTheme.typography.displayMedium,   textAlign = TextAlign.Center)
                2 -> Text("Закріплюйте знання", style = MaterialTheme.typography.displayMedium,   textAlign = TextAlign.Center)
            }
        }

        Row(
            modifier              = Modifier.align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment     = Alignment.Top
        ) {
            // For example, on page 1 the dot at index 1 is white and the dots at 0 and 2 are gray.
            // Reading currentPage here makes the dots recompose after a swipe.
            repeat(count) { index ->
                val color = if (pagerState.currentPage == index) Color.White else Color.Gray
                // The clip comes before the background, so the rectangular fill is cut to a 10dp
                // circle. The 2dp padding on every side leaves 4dp between neighbouring dots.
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color, RectangleShape)
                        .size(10.dp)
                )
            }
        }
    }
}

/**
 * This is a two-page variant inside a full-width box with a fixed 200dp height.
 */
@Composable
fun SecondaryPageIndicator() {
    val pagerState = rememberPagerState { 2 }
    val count = pagerState.pageCount

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(horizontal = 24.dp)
    ) {
        HorizontalPager(
            state        = pagerState,
            modifier     = Modifier.fillMaxWidth().align(Alignment.Center)
        ) { page ->
            when (page) {
                0 -> Text("Контролюйте навчання Вашої дитини", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
                1 -> Text("Відслідковуйте навчання Вашої дитини", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            }
        }

        Row(
            modifier              = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment     = Alignment.Top
        ) {
            // The colours are the reverse of PageIndicator: the current page's dot is gray and the
            // rest are white.
            repeat(count) { index ->
                val color = if (pagerState.currentPage == index) Color.Gray else Color.White
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color, RectangleShape)
                        .size(10.dp)
                )
            }
        }
    }
}

@Composable
fun TabIcon() {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 50.dp)
            .padding(vertical = 20.dp),
        horizontalAlignment      = Alignment.CenterHorizontally,
        verticalArrangement      = Arrangement.Top
    ) {
        // Because contentDescription is null, accessibility services treat the image as decorative
        // and skip it.
        Image(
            painter            = painterResource(R.drawable.outline_family_restroom_24),
            contentDescription = null,
            alignment          = Alignment.TopCenter
        )
    }
}

@Composable
fun TabItem(index: Int, selected: Boolean) {
    // The index must be 0, 1 or 2. Any other value makes the list lookup throw
    // IndexOutOfBoundsException.
    val item = if (selected) secondaryTabs[index] else primaryTabs[index]
    Column(
        modifier              = Modifier.fillMaxWidth(),
        horizontalAlignment   = Alignment.CenterHorizontally,
        verticalArrangement   = Arrangement.Top
    ) {
        item.icon()
        Spacer(Modifier.height(4.dp))
        Text(
            text     = stringResource(item.labelRes),
            modifier = Modifier.padding(horizontal = if (selected) 8.dp else 16.dp),
            color    = if (selected) colorResource(R.color.orange_100) else Color.DarkGray,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.bethellen_tailes)),
            textAlign = TextAlign.Center
        )
    }
}
