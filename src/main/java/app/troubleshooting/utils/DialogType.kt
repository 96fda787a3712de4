/*
 * Which set of hint pages the troubleshooting dialog shows. It travels in the dialog's arguments
 * under "dialog_type": capture and gallery help have their own pages, every other type gets the
 * connectivity pages.
 */
package app.troubleshooting.utils

enum class DialogType {
    TYPE_CAPTURE,
    TYPE_GALLERY,
    GENERAL,
    CHORDS,
    NOTES
}
