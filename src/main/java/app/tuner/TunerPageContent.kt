/*
 * Renders one page of the tuning option pager: the option's title in upper case and centred, with
 * a small default label on the left. The page box fills a fraction of the enclosing Box's height
 * from the bottom. PagerPageGraphicsLayer fades it by its distance from the current page.
 */
package app.tuner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.TuningOption

/**
 * fraction goes to fillMaxHeight, so it is a share of the height on offer; for example, 0.5 gives
 * a box half that tall.
 */
class TunerPageContent(
    val fraction: Float,
    val pagerState: PagerState,
    val selectedPage: Int,
    val tuningOptions: List<TuningOption>
) {
    
    // Runs inside the Box that encloses the pager, so the page can be aligned in it
    @Composable
    operator fun BoxScope.invoke(scope: PagerScope, page: Int) {
        // Indexing by page throws if the pager has more pages than tuningOptions holds, so the
        // page count must not exceed the list size.
        val option =
            tuningOptions[page].englishTitle.uppercase()

        Box(
            modifier = Modifier.Companion
                .fillMaxHeight(fraction)
                .align(Alignment.BottomCenter)
                .graphicsLayer(PagerPageGraphicsLayer(pagerState, page)),
            contentAlignment = Alignment.BottomCenter
        ) {
            // This compares the page being drawn, not the current page, so the label stays on the
            // selected option even while it is swiped off screen. Alpha 0 keeps its space in the
            // layout.
            Text(
                text = stringResource(R.string.default_),
                modifier = Modifier.Companion
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .alpha(
                        if (page == selectedPage) 1f
                        else 0f
                    ),
                color = colorResource(R.color.text_dark_grey),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.dm_sans_medium)),
                textAlign = TextAlign.Start,
            )

            Text(
                text = option,
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = colorResource(R.color.text_dark_grey),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.dm_sans_bold)),
                textAlign = TextAlign.Center,
            )
        }
    }
}
