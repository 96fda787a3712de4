/*
 * A section header of the playground's settings lists.
 */
package app.playground2

import app.carousel.CarouselItem
import com.lorsaria.amped.R

class HeaderItem(val title: String) : CarouselItem(R.layout.title_list_item)
