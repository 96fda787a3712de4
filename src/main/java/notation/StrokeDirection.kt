/*
 * The notation marks a note can carry in a lesson chart (slides, legato, picking fingers, strokes
 * and display hints). from turns a chart's mark name into its constant.
 */
package notation

enum class StrokeDirection {
    PULL_OFF,
    SHIFT_SLIDE_UP,
    SHIFT_SLIDE_DOWN,
    VIBRATO,
    FINGERPICKING_M,
    ACCENT,
    HAMMER_ON,
    FINGERPICKING_A,
    FINGERPICKING_C,
    FINGERPICKING_I,
    FINGERPICKING_P,
    FORCE_TAIL,
    GHOST_NOTE,
    THUMB_NOTE,
    TAP,
    UPSTROKE,
    DOWNSTROKE,
    INVISIBLE,
    NO_TAIL,
    LEGATO_START_NOTE,
    LEGATO_END_NOTE,
    LEGATO_SLIDE_DOWN_NOTES,
    LEGATO_SLIDE_DOWN_FROM,
    LEGATO_SLIDE_UP_NOTES,
    LEGATO_SLIDE_UP_FROM,
    LEGATO_SLIDE_DOWN_INTO,
    LEGATO_SLIDE_UP_INTO,
    BARRE,
    BOX,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive. Both invisible and note-invisible map to
         * INVISIBLE, and thumb note is matched with its space. Null and names that are not listed
         * give UNKNOWN.
         */
        @JvmStatic
        fun from(str: String?): StrokeDirection {
            if (str == null) {
                return UNKNOWN
            }
            return when (str) {
                "pull-off" -> PULL_OFF
                "shift-slide-up" -> SHIFT_SLIDE_UP
                "shift-slide-down" -> SHIFT_SLIDE_DOWN
                "vibrato" -> VIBRATO
                "fingerpicking-m" -> FINGERPICKING_M
                "accent" -> ACCENT
                "hammer-on" -> HAMMER_ON
                "fingerpicking-a" -> FINGERPICKING_A
                "fingerpicking-c" -> FINGERPICKING_C
                "fingerpicking-i" -> FINGERPICKING_I
                "fingerpicking-p" -> FINGERPICKING_P
                "force-tail" -> FORCE_TAIL
                "ghost-note" -> GHOST_NOTE
                "thumb note" -> THUMB_NOTE
                "tap" -> TAP
                "upstroke" -> UPSTROKE
                "downstroke" -> DOWNSTROKE
                "invisible" -> INVISIBLE
                "no-tail" -> NO_TAIL
                "legato-start-note" -> LEGATO_START_NOTE
                "legato-end-note" -> LEGATO_END_NOTE
                "legato-slide-down-notes" -> LEGATO_SLIDE_DOWN_NOTES
                "legato-slide-down-from" -> LEGATO_SLIDE_DOWN_FROM
                "legato-slide-up-notes" -> LEGATO_SLIDE_UP_NOTES
                "legato-slide-up-from" -> LEGATO_SLIDE_UP_FROM
                "legato-slide-down-into" -> LEGATO_SLIDE_DOWN_INTO
                "legato-slide-up-into" -> LEGATO_SLIDE_UP_INTO
                "note-invisible" -> INVISIBLE
                "barre" -> BARRE
                "box" -> BOX
                else -> UNKNOWN
            }
        }
    }
}
