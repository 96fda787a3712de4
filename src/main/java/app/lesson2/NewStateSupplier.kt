/*
 * Creates a new MixerFragment on each call, with no state kept between calls.
 */
package app.lesson2

object NewStateSupplier : () -> MixerFragment {
    override fun invoke(): MixerFragment {
        return MixerFragment()
    }
}
