/*
 * Steps of sharing a recorded performance: nothing yet, recording ended, audio and video being
 * muxed, and the shareable file finished.
 */
package viewmodels

enum class ShareState {
    IDLE,
    ENDED,
    MUXING,
    FINISHED,
}
