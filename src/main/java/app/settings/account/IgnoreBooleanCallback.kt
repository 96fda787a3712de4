/*
 * A Boolean callback that does nothing, used as the dismiss callback in SettingsSheetFactory.
 */
package app.settings.account

internal object IgnoreBooleanCallback: Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // The result is ignored.
    }
}
