/*
 * Orders chart items by their start time, earliest first; items starting together keep their
 * order. variant is the sort kind the callers pass (0: by start time).
 */
package chart

import rhythm.notes.Note2

class NoteSorter(private val variant: Int) : Comparator<Note2> {
    override fun compare(a: Note2, b: Note2): Int = a.startTs.compareTo(b.startTs)
}
