/*
 * Empty carousel item that passes 0 to the CarouselItem constructor.
 */
package app.home.lessons;

import app.carousel.CarouselItem;

public final class PlaceholderBase extends CarouselItem {
    protected PlaceholderBase() {
        super(0);
    }
}
