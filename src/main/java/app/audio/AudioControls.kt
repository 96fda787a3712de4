/*
 * A screen component that owns an audio engine whose output level other UI code adjusts.
 */
package app.audio

import com.lorsaria.amped.audioengine.AudioEngine

interface AudioControls {
    val audioEngine: AudioEngine
}
