/*
 * The audio APIs the engine can be asked to use, with the engine's id for each.
 */
package app.playground

enum class AudioApi(val id: Int) {
    Unspecified(0),
    OpenSLES(1),
    AAudio(2)
}
