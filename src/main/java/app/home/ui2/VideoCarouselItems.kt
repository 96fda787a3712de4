/*
 * The content of the highlighted-video card on the episodes screen: the selected series' title
 * card image (or the app icon while there is none) with the series name over its bottom edge.
 * It follows the view model's selected series.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.streaming.models.ImageSize
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import qualatec.TvSeriesViewModel

@Composable
fun VideoCarouselItems(viewModel: TvSeriesViewModel) {
    val series = viewModel.selectedSeries.value
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
        AsyncImage(
            model = series?.image?.getUrl(ImageSize.MEDIUM),
            contentDescription = series?.name,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.app_icon),
            contentScale = ContentScale.Crop
        )
        series?.name?.let { name ->
            Text(
                text = name,
                color = Color.White,
                fontSize = 18.sp,
                modifier = Modifier.align(Alignment.BottomStart).padding(12.dp)
            )
        }
    }
}
