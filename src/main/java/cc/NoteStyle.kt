/*
 * The result the audio engine gives a technique note, kept on the note (notes start as UNKNOWN).
 * The engine judges each audio event twice: its onset (was something played in the note's window)
 * and its pitch (was it the expected note or chord). labelRes is the fly-text word shown by the
 * note; isHit tells whether the result scores.
 */
package cc

import com.lorsaria.amped.R

enum class NoteStyle(val labelRes: Int, private val hit: Boolean) {
    UNKNOWN(R.string.feedback_missed, false),
    ONSET_MISSED(R.string.feedback_missed, false),
    ONSET_HIT(R.string.feedback_good, true),
    PITCH_WRONG(R.string.feedback_wrong_note, false),
    PITCH_CORRECT(R.string.feedback_perfect, true);

    fun isHit(): Boolean = hit

    /** True once the engine has judged the note, so its result can be shown. */
    val isEnabled: Boolean get() = this != UNKNOWN
}
