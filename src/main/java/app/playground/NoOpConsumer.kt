/*
 * Stateless singleton callback that accepts an AudioEngineError and ignores it.
 */
package app.playground

import com.lorsaria.amped.audioengine.AudioEngineError

object NoOpConsumer : (AudioEngineError) -> Unit {

	override fun invoke(audioEngineError: AudioEngineError) {
	}
}
