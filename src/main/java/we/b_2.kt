/*
 * Read-only list over an enum's constants where a constant's ordinal is its index, so lookups need
 * no scan. Serialization stores a c_2 in its place.
 */
package we

import java.io.Serializable
import qe.n_2

internal class b_2<T : Enum<T>>(entries: Array<T>) : qe.c_2<T>(), a_2<T>, Serializable {
    @JvmField
    val a: Array<T> = entries

    private fun writeReplace(): Any {
        return c_2(a)
    }

    override fun contains(element: T): Boolean {
        // Identity comparison: only the exact constant found at its ordinal counts as present.
        return n_2.B(element.ordinal, a) === element
    }

    override fun get(index: Int): T {
        val length = a.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return a[index]
    }

    override fun i(): Int {
        return a.size
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (n_2.B(ordinal, a) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        // Lookup by ordinal yields at most one position, so the last index equals the first.
        return indexOf(element)
    }
}
