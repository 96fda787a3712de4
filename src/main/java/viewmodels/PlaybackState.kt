/*
 * Playback states of the prescreen and backing-track players.
 */
package viewmodels

enum class PlaybackState {
    IDLE,
    PREPARING,
    PLAY,
    PLAYING,
    PAUSE,
    PAUSED,
    STOPPED,
}
