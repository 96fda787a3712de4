/*
 * Why loading a lesson failed.
 */
package app.home.ui2

enum class ErrorCode {
    LESSON_LOADING_FAILED,
    LESSON_INVALID_GSON_FORMAT,
    LESSON_LOADED_FILE_NOT_FOUND,
    LESSON_LOADING_URL_NOT_FOUND,
    NO_INTERNET_CONNECTION,
}
