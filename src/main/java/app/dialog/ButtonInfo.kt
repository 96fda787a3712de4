/*
 * The kinds of dialog button a DialogContent can ask for. Each kind is a single object, so a
 * subclass can narrow a button to one kind by type (GiftSubscriptionDialogContent's tertiary
 * button is a TextButtonStyle or nothing).
 */
package app.dialog

sealed class ButtonInfo {
    data object FilledButtonStyle : ButtonInfo()
    data object PrimaryButtonStyle : ButtonInfo()
    data object SecondaryButtonStyle : ButtonInfo()
    data object OutlinedButtonStyle : ButtonInfo()
    data object TextButtonStyle : ButtonInfo()
    data object DestructiveButtonStyle : ButtonInfo()
    data object IconButtonStyle : ButtonInfo()
}
