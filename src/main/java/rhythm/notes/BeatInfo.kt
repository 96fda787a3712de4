/*
 * The metronome sound set of a lesson: the key the audio engine plays it under and the asset it
 * is read from. Classical and folk lessons click with the classical set, the rest with the default.
 */
package rhythm.notes

sealed class BeatInfo(val key: String, val assetPath: String)

object ClassicalSet : BeatInfo("metronome_classical", "sounds/metronome/classical.m4a")

object DefaultSet : BeatInfo("metronome_default", "sounds/metronome/default.m4a")
