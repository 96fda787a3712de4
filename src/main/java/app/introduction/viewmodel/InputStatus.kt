/*
 * Where the reset-password form stands: waiting for input, sending the request, or sent.
 */
package app.introduction.viewmodel

enum class InputStatus {
    IDLE,
    LOADING,
    SUCCESS,
}
