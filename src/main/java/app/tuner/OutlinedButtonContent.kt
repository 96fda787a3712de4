/*
 * Draws the label of an outlined button as centred text, with a check icon pinned to the right end
 * of the same full-width Box. The icon shows only while the pager's current page equals
 * selectedPage. Swiping away from the default tuning hides the check, and swiping back restores
 * it.
 */
package app.tuner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lorsaria.amped.R
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * selectedPage is the pager index the current page is compared with. pagerState.currentPage is
 * snapshot state, so reading it during composition makes page changes recompose this content.
 */
class OutlinedButtonContent(private val pagerState: PagerState,
                            private val selectedPage: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Box(modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                stringResource(R.string.set_as_default),
                color = colorResource(R.color.text_dark_grey),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.dm_sans_medium)),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
                modifier = Modifier.Companion
                    .align(Alignment.Center)
                    .padding(top = 8.dp, bottom = 8.dp)
            )
            // Alpha 0 hides the icon but keeps its size in the layout, so the centred text never
            // shifts when the check appears or disappears.
            Icon(
                painter = painterResource(id = R.drawable.checked),
                tint = Color.Unspecified,
                modifier = Modifier.Companion
                    .padding(start = 4.dp, top = 8.dp, end = 32.dp, bottom = 8.dp)
                    .align(Alignment.CenterEnd)
                    .alpha(
                        if (pagerState.currentPage == selectedPage) 1f else 0f
                    ),
                contentDescription = "default tuning option selected",
            )
        }
    }
}
