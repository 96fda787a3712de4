/*
 * Invoking it reports a fixed latency result to the engine.
 */
package com.lorsaria.amped.audioengine

internal class LatencyCalculatedCallback(private val engine: AudioEngine) : () -> Unit {
    override fun invoke() {
        engine.onTotalLatencyCalculated(65536, (-1).toFloat())
    }
}
