/*
 * Voice-over prompts played outside a lesson, each with its asset path.
 */
package app.voiceover

enum class VoiceoverPrompt(val assetPath: String) {
    FIRST_TIME_SONG_PICK("gameplay/voice-overs/prompts/first_time_song_pick.m4a"),
}
