/*
 * The practice focus the player set: whether the backing track loops. One instance for the app;
 * the lesson's engine reads it each time a backing track opens.
 */
package app.settings

class FocusHolder {

    class LoopSetting {
        var isEnabled: Boolean = false
    }

    val loopSetting = LoopSetting()

    companion object {
        val instance: FocusHolder? = FocusHolder()
    }
}
