/*
 * Builds pager page content for a list of uploaded media, taking the item at each page index and
 * showing it as a cropped image or a video with its controls hidden.
 */
package forum.ui

import app.player.VideoPlayerWithDefaults
import coil.compose.AsyncImage
import com.lorsaria.amped.forum.data.UploadImageData
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.pager.PagerScope

/**
 * The page must be a valid index into uploadedImages, and a media type other than image or video
 * draws nothing.
 */
fun uploadImagePagerState(uploadedImages:List<UploadImageData>):@Composable PagerScope.(page: Int)->Unit = { page ->
    val image = uploadedImages[page]
    when (image.mediaType) {
        "image" -> {
            AsyncImage(
                model = image.file,
                contentDescription = "Image $page",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        "video" ->  {
            VideoPlayerWithDefaults(videoUrl = image.file, modifier = Modifier.fillMaxSize(),
                autoPlay = true, showControls = false, keepScreenOn = false) {}
        }
    }
}
