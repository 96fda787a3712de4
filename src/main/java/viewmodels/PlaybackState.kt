/*
 * Playback states of the prescreen and audio-lesson players: IDLE, PAUSED, PREPARING, PLAYING and
 * STOPPED report the player, PLAY and PAUSE are requests from the controls.
 */
package viewmodels

enum class PlaybackState {
    IDLE,
    PAUSED,
    PREPARING,
    PLAYING,
    STOPPED,
    PLAY,
    PAUSE,
}
