/*
 * Orders note groups ascending by their first note's fret; an empty group throws
 * NoSuchElementException.
 */
package app.lesson.chord

import com.lorsaria.amped.gamemodels.datamodel.Note

import java.util.Comparator

internal class BarreFretComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val b0 = b as List<Note>
        val a0 = a as List<Note>
        return a0.first().finger.fret.compareTo(b0.first().finger.fret)
    }
}
