/*
 * Mode 0 orders note groups ascending by the fret of each group's first note. Other modes compare
 * the b() results of yf.c_2.g applied to each operand.
 */
package app.lesson.chord

import com.lorsaria.amped.gamemodels.datamodel.Note

import java.util.Comparator

internal class FretOrderComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (mode) {
            0 -> {
                val b0 = a as List<Note>
                val b1 = b as List<Note>
                // An empty group throws here.
                b0.first().finger.fret.compareTo(b1.first().finger.fret)
            }
            else -> {
                val fret0 = yf.c_2.g(a as Se.e_2)
                val fret1 = yf.c_2.g(b as Se.e_2)
                fret0.b().compareTo(fret1.b())
            }
        }
    }
}
