/*
 * The view model of a titled list section (skills_grid_row, bound by ListBindingImpl): the label
 * shown as its title and the carousel items its list shows.
 */
package app.section

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem

class SectionViewModel(
    @JvmField val label: MutableLiveData<String>,
    @JvmField val listItems: MutableLiveData<List<CarouselItem>>,
)
