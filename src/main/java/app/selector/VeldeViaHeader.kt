/*
 * The first entry of a song's lesson carousel: the song's title, description and artist.
 */
package app.selector

import com.lorsaria.amped.R
import app.carousel.CarouselItem

class VeldeViaHeader(
    val title: String?,
    val description: String?,
    val artist: String?
) : CarouselItem(R.layout.velde_via_header)
