/*
 * Steps of sharing a recorded performance: nothing yet, audio and video being muxed, and the
 * shareable file finished.
 */
package viewmodels

enum class ShareState {
    IDLE,
    MUXING,
    FINISHED;

    companion object {
        /** The finished file, under the name the lesson's VideoUriHandler sets it by. */
        val ENDED get() = FINISHED
    }
}
