package app.home.compose

/** The action a dialog's button runs once the dialog has been closed. */
fun interface DialogAction {
    operator fun invoke()
}
