package app.dialog

/**
 * A dialog that runs an optional action and then dismisses itself when the settings flag it
 * observes turns true.
 */
interface SettingsCallbackOwner {
    val onAction: (() -> Unit)?

    fun dismiss()
}
