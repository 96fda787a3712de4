/*
 * The shared snippet player is the voice-over player; see AudioPlayerManager.
 */
package app.voiceover

typealias PlaybackHolder = AudioPlayerManager
