/*
 * How a video fragment loops its clip: repeat plainly, repeat while showing the loading view, or
 * play once.
 */
package app.video2

enum class RepeatMode {
    REPEAT,
    REPEAT_WITH_LOADING,
    DONT_REPEAT
}
