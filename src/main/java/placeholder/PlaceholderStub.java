/*
 * A carousel item built with 0; the protected constructor restricts creation to this package.
 */
package placeholder;

import app.carousel.CarouselItem;

public final class PlaceholderStub extends CarouselItem {
    protected PlaceholderStub() {
        super(0);
    }
}
