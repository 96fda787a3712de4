/*
 * Draws one placeholder tile of a lazy row as a composable item body, with a centred heart icon on
 * the carousel background. Clicking the tile runs the wrapper passed in. invoke passes scope,
 * index, composer and flags straight through to that body.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

/**
 * Each tile is 104 dp wide, but the background comes after the 6 dp start padding, so only 98 dp
 * is filled and the padding shows as a gap between tiles; every tile shares the one wrapper, so
 * all of them run the same action.
 */
class LazyItemContent(private val state: ComposableWrapper) : (LazyItemScope, Int, Composer, Int) -> Unit {

    // Square tile of the favourites row; clicking it runs [state].
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val primaryColor = if (index == 0) colorResource(R.color.text_color_primary) else colorResource(2131099831)
        val modifier = Modifier.size(104.dp).padding(start = 6.dp).background(colorResource(R.color.firstColorCarouselItem), RectangleShape)
        val onClick = state
        Box(modifier = modifier.clickable { onClick.invoke() }) {
            // The tint comes from primaryColor, so only the tile at index 0 gets the primary text
            // colour; the content description is the same for every tile.
            Icon(painterResource(R.drawable.ic_heart_large_no_border), "Add your favorite song", Modifier.align(Alignment.Center), primaryColor)
        }
    }

    // Runs the composable body through its compiled (scope, index, composer, changed) form.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        (content as (LazyItemScope, Int, Composer, Int) -> Unit)(p1, p2, p3, p4)
    }
}
