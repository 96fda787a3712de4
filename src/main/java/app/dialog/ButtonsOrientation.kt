package app.dialog

/** How a dialog lays out its buttons: side by side or stacked. */
enum class ButtonsOrientation {
    HORIZONTAL,
    VERTICAL,
}
