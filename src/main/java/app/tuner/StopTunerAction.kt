/*
 * Adapts tuner into a () -> Unit callback that calls its s method.
 */
package app.tuner

import i4.D_2

class StopTunerAction(
    val tuner: D_2) : () -> Unit
{
    override fun invoke() {
        tuner.s()
    }
}
