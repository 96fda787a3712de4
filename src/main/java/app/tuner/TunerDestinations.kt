/*
 * The tuner's navigation destinations; each route string is the constant's name.
 */
package app.tuner

enum class TunerScreens {
    TUNER,
    SETTINGS
}
