/*
 * Parses a small chord plist with ChordTableParser and checks the power, barre and open lists it
 * produces. The same table is then placed in ChordTable.loaded, where ByteBufferFileEncoder's
 * voicing and note-index lookups read it. loaded is shared static state, so tearDown clears it
 * after every test.
 */
package app.imageloading

import app.codec.ByteBufferFileEncoder
import com.dd.plist.NSDictionary
import com.dd.plist.PropertyListParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChordTableTest {

    /**
     * The three sections are laid out differently. Power entries hold Fingerings directly, Barre
     * entries hold Variations as arrays of shape strings, and Open entries hold Variations as
     * dicts that carry their own Fingerings and Difficulty.
     */
    private val plist = """<?xml version="1.0" encoding="UTF-8"?>
<plist version="1.0">
<dict>
  <key>Power</key>
  <array>
    <dict>
      <key>Difficulty</key><integer>1</integer>
      <key>Fingerings</key><array><string>13XXXX,130000</string></array>
    </dict>
  </array>
  <key>Barre</key>
  <array>
    <dict>
      <key>Difficulty</key><integer>3</integer>
      <key>Symbol</key><string>F</string>
      <key>Variations</key>
      <array>
        <array><string>133211</string><string>355433</string></array>
        <array><string>X13331</string></array>
      </array>
    </dict>
    <dict>
      <key>Difficulty</key><integer>4</integer>
      <key>Symbol</key><string>Fm</string>
      <key>Variations</key>
      <array><array><string>133111</string></array></array>
    </dict>
  </array>
  <key>Open</key>
  <array>
    <dict>
      <key>Symbol</key><string>Am</string>
      <key>Variations</key>
      <array>
        <dict>
          <key>Fingerings</key><array><string>X02210,002310</string></array>
          <key>Difficulty</key><integer>1</integer>
        </dict>
      </array>
    </dict>
  </array>
</dict>
</plist>"""

    /**
     * dd-plist turns the XML bytes into an NSDictionary, which is the form the parser reads.
     */
    private fun table(): ChordTable =
        ChordTable.ChordTableParser.parse(PropertyListParser.parse(plist.toByteArray()) as NSDictionary)

    @After
    fun tearDown() {
        ChordTable.loaded = null
    }

    @Test
    fun readsPowerBarreAndOpenChordsInOrder() {
        val table = table()
        assertEquals(1, table.powerChords.size)
        assertEquals(listOf("13XXXX,130000"), table.powerChords[0].fingerings)
        assertEquals(listOf("F", "Fm"), table.barreChords.map { it.symbol })
        assertEquals(3, table.barreChords[0].difficulty)
        // Shapes inside a variation keep their plist order.
        assertEquals(listOf("133211", "355433"), table.barreChords[0].variations[0].shapes)
        assertEquals("Am", table.openChords[0].symbol)
        assertEquals(1, table.openChords[0].variations[0].difficulty)
        assertEquals(listOf("X02210,002310"), table.openChords[0].variations[0].fingerings)
    }

    /**
     * Removing a whole section makes parse throw a NullPointerException instead of producing an
     * empty list.
     */
    @Test(expected = NullPointerException::class)
    fun missingSectionStopsParsing() {
        val dict = PropertyListParser.parse(plist.toByteArray()) as NSDictionary
        dict.remove("Open")
        ChordTable.ChordTableParser.parse(dict)
    }

    @Test
    fun barreVoicingsAreShiftedToTheChordRoot() {
        // getChordVoicings reads whatever table is in loaded, so it must be set before the calls
        // below.
        ChordTable.loaded = table()
        // G on the E shape starts at fret 3: the first voicing is written as open strings and the
        // second one is shifted by two frets.
        assertEquals(listOf("000000", "577655"), ByteBufferFileEncoder.getChordVoicings(0, "G"))
        // Minor chords read the second barre entry.
        assertEquals(listOf("000000"), ByteBufferFileEncoder.getChordVoicings(0, "Gm"))
        // Shape 2 picks the lower of the E and A shapes; C is lower on the A string (fret 3).
        assertEquals(listOf("X00000"), ByteBufferFileEncoder.getChordVoicings(2, "C"))
        // Shape 3 yields no voicings for D from this table.
        assertTrue(ByteBufferFileEncoder.getChordVoicings(3, "D").isEmpty())
    }

    @Test
    fun noteIndexIsOneBasedPerShape() {
        // Gm on shape 0 and C on shape 1 both give 3, so a suffix such as "m" does not change the
        // index; a root outside the note list gives -1.
        assertEquals(3, ByteBufferFileEncoder.findNoteIndex(0, "Gm"))
        assertEquals(3, ByteBufferFileEncoder.findNoteIndex(1, "C"))
        assertEquals(-1, ByteBufferFileEncoder.findNoteIndex(0, "H"))
    }
}
