/*
 * applyIfCurrent compares the input service's current session with this object. Because equals is
 * not overridden, that is an identity check, and old and new values are forwarded only on a match.
 */
package app.parsing.utils

/**
 * Forwards value changes to the platform input service only while this session is still the
 * current session of the input service.
 */
@Deprecated("")
class TextEditGuard(
    val textInputService: TextInputService,
    val platformTextInputService: PlatformTextInputService,
) {
    fun applyIfCurrent(oldValue: TextFieldValue?, newValue: TextFieldValue?) {
        if (textInputService.currentSession.get() == this) {
            platformTextInputService.updateState(oldValue, newValue)
        }
    }
}
