/*
 * Guards a toggle callback with the lock flag: when locked nothing runs; otherwise the callback
 * gets the negation of value, which was fixed when this object was built.
 */
package app.home.lessons

/**
 * Represents the action of toggling the state of a lesson if it is unlocked.
 * The class checks if the lesson is locked before applying the toggle action.
 * 
 */
class ToggleIfUnlockedAction(
    private val locked: Boolean,
    private val toggleAction: (Boolean) -> Unit,
    private val value: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Toggle only based on unlocked score modal
        if (!locked) {
            toggleAction.invoke(!value)
        }
    }
}
