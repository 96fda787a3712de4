/*
 * Which content catalogue a lesson was opened from; value is the origin sent with lesson events.
 */
package lessons

enum class LessonSource(val value: String) {
    LEARN_PLIST("learn"),
    SONGS_PLIST("songs"),
    GUIDES_PLIST("guides")
}
