/*
 * Gives access to the chord table loaded at start-up from the raw chords plist.
 */
package chorddata

import app.imageloading.ChordTable

object ChordTables {
    /**
     * Throws IllegalStateException when the table has not been loaded yet.
     */
    @JvmStatic
    fun getDefault(): ChordTable = checkNotNull(ChordTable.loaded)
}
