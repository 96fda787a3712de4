/*
 * Base of every item shown in a carousel list: the layout it inflates, and whether it is the last
 * item of its run.
 */
package app.carousel

abstract class CarouselItem(val layoutId: Int) {
    var isLast: Boolean = false
}
