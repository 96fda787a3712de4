package app.dialog

/** The look of a dialog: the usual one, or the error look the billing failures use. */
sealed class DialogStyle {
    data object Default : DialogStyle()
    data object Error : DialogStyle()
}
