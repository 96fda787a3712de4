/*
 * Carousel item that inflates the guide title layout and holds a title string in a J_2 field.
 */
package app.guide;

import androidx.lifecycle.MutableLiveData;

import app.carousel.CarouselItem;
import com.lorsaria.amped.R;

public final class GuideTitleState extends CarouselItem {
    public final MutableLiveData<String> title;

    public GuideTitleState() {
        // With no argument, the title starts out null.
        this(null);
    }

    public GuideTitleState(String title) {
        super(R.layout.guide_title_view);
        this.title = new MutableLiveData<>(title);
    }
}
