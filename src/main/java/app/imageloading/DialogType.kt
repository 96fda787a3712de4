/*
 * The dialogs and overlay screens the app shows through FragmentNavigator; each constant's name
 * is the fragment tag, so one of each kind is shown at a time.
 */
package app.imageloading

enum class DialogType {
    CALIBRATION_FINISH,
    CHORDS,
    GENERAL,
    GUIDE_FIRST_TIME,
    LESSON,
    LESSON_PREVIEW,
    LOADING_LESSON,
    LOADING_SPINNER,
    LOADING_VIDEO,
    LOGIN,
    NOTATION_GUIDE,
    NOTES,
    NO_CONNECTION,
    PRESCREEN,
    PRESCREEN_NOHEADPHONE,
    SETTINGS_MENU,
    SUBSCRIPTION,
    TYPE_CAPTURE,
    TYPE_GALLERY,
}
