/*
 * Stores a set of longs in an array that grows as needed, with linear search and removal by
 * position.
 */
package app.collections

class LongArraySet {
    /**
     * Must be assigned before add or contains is first called; slots at and beyond size hold no
     * members.
     */
    lateinit var elements: LongArray
    var size: Int = 0

    /**
     * A value already present is ignored, so the array never holds duplicates.
     */
    fun add(l: Long) {
        var c = !contains(l)
        if (c) {
            var i = size
            var a = elements
            if (i >= a.size) {
                a = elements
                // Capacity doubles when the array is full, or becomes 1 when it is empty: a full
                // array of 4 grows to 8.
                val newCap = Math.max(i + 1, a.size * 2)
                elements = a.copyOf(newCap)
            }
            a = elements
            a[i] = l
            if (i >= size) {
                i++
                size = i
            }
        }
    }

    fun contains(l: Long): Boolean {
        var count = size
        var found = false
        for (i in 0 until count) {
            if (elements[i] != l) continue
            found = true
            break
        }
        return found
    }

    /**
     * Shifts later elements one slot left; an index at or past size does nothing.
     */
    fun removeAt(index: Int) {
        var i = index
        var sz = size
        if (i < sz) {
            sz--
            while (i < sz) {
                elements[i] = elements[i + 1]
                i++
            }
            size--
        }
    }
}
