/*
 * The input presets the playground offers, with the engine's id for each.
 */
package app.playground

enum class AudioMode(val id: Int) {
    Generic(1),
    VoiceRecognition(6),
    VoicePerformance(10)
}
