/*
 * Merged callback: variant 1 gives a NotationRenderer's lead-in, the time in seconds a note takes
 * to cross the track margin before it reaches the strike line (trackMargin × ms per pixel).
 */
package lesson.flow

import app.lesson.chord.NotationRenderer

class LessonCallback(private val target: Any, private val variant: Int) : () -> Float {
    override fun invoke(): Float = when (variant) {
        1 -> (target as NotationRenderer).let { it.trackMargin * it.getZoom() / 1000f }
        else -> throw IllegalArgumentException("LessonCallback variant $variant")
    }
}
