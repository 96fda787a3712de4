/*
 * How the tuner picks its target: automatically, by the user's choice, or chromatically.
 */
package app.playground

enum class TunerMode {
    AUTO,
    MANUAL,
    CHROMATIC
}
