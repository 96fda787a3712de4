/*
 * Models a chord in a note chart and turns its symbol, type, position and inversion into fret
 * patterns, finger assignments and per-string notes. getVoicings builds the candidate patterns
 * from the chord table or ByteBufferFileEncoder. The lazy pattern picks one of them by inversion,
 * and firstHalf and secondHalf split it into fret and finger parts that laneIndex, unionOfNotes
 * and rootMidi read. getFingers and getNotes call getVoicings again instead of reading the cached
 * pattern. Every lazy value derives only from constructor values, so a Parcel round trip restores
 * them by recomputation.
 */
package com.lorsaria.amped.gamemodels.datamodel

import android.os.Parcel
import android.os.Parcelable
import app.codec.ByteBufferFileEncoder
import app.imageloading.ChordTable
import chorddata.ChordTables
import logging.Logger
import notemodels.BendData
import notemodels.ChordType
import notemodels.StrumDirection
import rhythm.notes.ChordNameMapper
import rhythm.notes.FretboardLookup
import rhythm.notes.TechniqueNote

open class Chord(
    val name: String,
    private val displayName: String,
    endTs: Float,
    final override val startTs: Float,
    private val strumDirection: StrumDirection,
    val inversion: Int,
    private val variant: Int,
    private val type: ChordType,
    private val octave: Int,
    private val position: Int
) : TechniqueNote(), Parcelable {
    /**
     * Mutable end time. writeToParcel stores whatever value it holds at that moment, and no lazy
     * value depends on it.
     */
    final override var endTs = endTs
    private val rootName = name
    /**
     * Only a 12-character pattern has a second half, characters 6 to 11. Any other length gives an
     * empty string, and that includes comma-separated open patterns.
     */
    open val secondHalf: String by lazy {
        val curPattern = pattern
        if (curPattern.length != 12) {
            ""
        } else {
            curPattern.subSequence(6, 12).toString()
        }
    }

    /**
     * Yields the six fret characters. An OPEN pattern in frets,fingers form yields the text before
     * the comma, and a bare 6-character OPEN pattern is used whole. Every other type needs a
     * 12-character pattern and yields its first six characters. Anything else gives an empty
     * string, for example an OPEN pattern of length 5.
     */
    open val firstHalf: String by lazy {
        val curPattern = pattern
        when (type) {
            ChordType.OPEN -> {
                when {
                    curPattern.contains(",") -> {
                        val chordSplit = curPattern.split(",")
                        chordSplit[0]
                    }

                    curPattern.length != 6 -> {
                        ""
                    }

                    else -> {
                        curPattern
                    }
                }
            }

            else -> {
                if (curPattern.length != 12) {
                    ""
                } else {
                    curPattern.subSequence(0, 6).toString()
                }
            }
        }
    }

    /**
     * Picks one voicing by inversion. BARRE and OPEN clamp an out-of-range inversion to the last
     * voicing, so inversion 5 with 3 voicings picks index 2. POWER takes the last voicing for
     * inversions above 2 when one exists, and otherwise indexes directly. Any other type leaves
     * the pattern empty. Every '5' is removed from the name before lookup, so A5 is looked up as
     * A.
     */
    private val pattern by lazy {
        val voicings = getVoicings(ChordTables.getDefault(), rootName.replace("5", ""))
        var curPattern: String = ""

        val w = inversion
        if (type == ChordType.BARRE) {
            curPattern = if (w >= voicings.size) {
                voicings.lastOrNull() ?: ""
            } else {
                voicings[w]
            }
        } else if (type == ChordType.POWER) {
            if (w > 2) {
                if (voicings.isNotEmpty())
                    curPattern = voicings[voicings.size - 1]
            } else {
                curPattern = voicings.getOrElse(w) { "" }
            }
        } else if (type == ChordType.OPEN) {
            curPattern = if (w >= voicings.size) {
                voicings.lastOrNull() ?: ""
            } else {
                voicings[w]
            }
        }

        curPattern
    }

    /**
     * Note names of the fretted strings in firstHalf, looked up by string index and fret digit.
     * Only digits pass, so X strings are skipped. The linked set keeps string-index order and
     * drops repeated names.
     */
    private val unionOfNotes by lazy {
        val notes = LinkedHashSet<String>()
        val curPattern = firstHalf
        for (i in curPattern.indices) {
            val char = curPattern[i]
            if (char.isDigit() && char.toString() != "X")
                notes += FretboardLookup.getNoteName(i, char.toString().toInt())
        }

        notes
    }

    private val rootNote by lazy {
        ChordNameMapper.rootNoteOf(rootName)
    }

    /**
     * MIDI number of the root, with the octave chosen from the leading fret characters of
     * firstHalf. For E, F, F#, G and G#, a first-string fret equal to that root's open fret (0 to
     * 4) picks the lower octave: E with '0' gives 40, otherwise 52. A gives 57 unless the first
     * character is '5' or the second is '0', so X02220 gives 45. An unknown root gives 0 and a
     * null root gives null.
     */
    private val rootMidi by lazy {
        rootNote?.let { rootNote ->
            val c0 = firstHalf.getOrNull(0)
            val c1 = firstHalf.getOrNull(1)

            when (rootNote) {
                "A" -> {
                    if ( c0 != '5' && c1?.equals('0') != true)
                        57
                    else
                        45
                }

                "A#" -> 46
                "B" -> 47
                "C" -> 48
                "C#" -> 49
                "D" -> 50
                "D#" -> 51
                "E" -> {
                    if ( c0 == '0')
                        40
                    else
                        52
                }
                "F" -> {
                    if ( c0 == '1')
                        41
                    else
                        53
                }
                "F#" -> {
                    if ( c0 == '2')
                        42
                    else
                        54
                }
                "G" -> {
                    if ( c0 == '3')
                        43
                    else
                        55
                }
                "G#" -> {
                    if ( c0 == '4')
                        44
                    else
                        56
                }
                else -> 0
            }
        }
    }

    /**
     * Power chords join the root, "5_" and rootMidi, for example A5_45. Other types join the full
     * name, "_e_" and the strum direction code.
     */
    private val name2: String by lazy {
        if (type == ChordType.POWER)
            rootNote + "5_" + rootMidi
        else rootName + "_e_" + strumDirection.code
    }

    /**
     * Finds the index of the last digit in firstHalf, so X02220 gives 5 and XXX0XX gives 3. If
     * firstHalf has no digit, or a comma-split OPEN part puts the last digit at index 6 or beyond,
     * the same scan runs over secondHalf, and that result can itself be -1.
     */
    final override val laneIndex: Int
        get() {
            val endStr = firstHalf.let { curPattern ->
                var endRetVal = -1
                for (i in (curPattern.length-1) downTo 0) {
                    val char = curPattern[i]
                    if ( char.isDigit()) {
                        endRetVal = i
                        break
                    }
                }
                endRetVal
            }

            val startStr = secondHalf.let { curPattern ->
                var startRetVal = -1
                for (i in (curPattern.length-1) downTo 0) {
                    val char = curPattern[i]
                    if ( char.isDigit()) {
                        startRetVal = i
                        break
                    }
                }
                startRetVal
            }

            return if (endStr < 0 || endStr >= 6)
                startStr
            else
                endStr
        }

    /**
     * Each call builds a new list. OPEN copies the fingerings of the chord-table variation at
     * position when an entry with this symbol has one, and otherwise asks the encoder for position
     * 2. BARRE copies the encoder's voicings for position. POWER transposes power-chord shapes.
     * Any other type returns an empty list.
     */
    public fun getVoicings(chordTable: ChordTable, symbol: String) : List<String> {
        var data = mutableListOf<String>()

        when (type)
        {
            ChordType.OPEN -> {
                val w = position
                val matchingOpenChord = chordTable.openChords.find { x-> x.symbol == symbol && x.variations.size > w }
                if ( matchingOpenChord != null) {
                    data = ArrayList(matchingOpenChord.variations[w].fingerings)
                } else {
                    data = ArrayList(ByteBufferFileEncoder.getChordVoicings(2, symbol))
                }
            }
            ChordType.BARRE -> data = ArrayList<String>(ByteBufferFileEncoder.getChordVoicings(position, symbol))
            ChordType.POWER -> {
                // Fret offset of the root at this position, reduced modulo 12, so 15 becomes 3.
                val adjustedIndex: Int = ByteBufferFileEncoder.findNoteIndex(position, symbol) % 12
                var index = position
                var adjustedIndex2 = adjustedIndex
                // Position 2 is redirected to whichever of positions 0 and 1 puts the root lower.
                // A tie goes to 0, and that offset is used without the modulo.
                if (position == 2) {
                    val x1 = ByteBufferFileEncoder.findNoteIndex(0, symbol)
                    val x2 = ByteBufferFileEncoder.findNoteIndex(1, symbol)
                    if (x1 <= x2) {
                        adjustedIndex2 = x1
                        index = 0
                    } else {
                        adjustedIndex2 = x2
                        index = 1
                    }
                }
                if (index < ChordTables.getDefault().powerChords.size)
                {
                    val powerChords = ArrayList<String>()
                    powerChords.addAll(ChordTables.getDefault().powerChords[index].fingerings)

                    val symbol1 = symbol.replace("m", "")

                    // open-string shapes for E, A and D power chords
                    if ( symbol1 == "E"  && adjustedIndex2 == 0 && index == 0
                    ) {
                        // Slots 2 and 3 are replaced only for an open root (offset 0), and the
                        // size check keeps those indices valid.
                        if ( powerChords.size == 4) {
                            powerChords[2] = "0XXXXX,000000"
                            powerChords[3] = "02XXXX,010000"
                        }
                    }

                    else if ( symbol1 == "A" && adjustedIndex2 == 0 && index == 1)
                    {
                        if (powerChords.size == 4) {
                            powerChords[2] = "X0XXXX,000000"
                            powerChords[3] = "X02XXX,001000"
                        }
                    }
                    else if ( symbol1 == "D" && adjustedIndex2 == 0 && index == 3)
                    {
                        if (powerChords.size == 4) {
                            powerChords[2] = "XX0XXX,000000"
                            powerChords[3] = "XX02XX,000100"
                        }
                    }

                    var powerChordIndex = 0
                    // Each shape becomes six fret characters shifted by the offset, followed by
                    // the text after the comma. The first shape writes all its fretted strings as
                    // 0. The second shape writes its root string as 0: string 0 for index 0,
                    // string 1 for index 1, string 2 for index 3.
                    for (powerChord in powerChords) {
                        val offsets = IntArray(6)
                        var pattern = ""
                        for (i in 0.until(6)) {
                            val char = powerChord[i].toString()
                            if (char == "X") {
                                offsets[i] = -1
                                pattern += "X"
                            } else {
                                val summedVal = char.toInt() + adjustedIndex2
                                offsets[i] = summedVal
                                val value = if ((powerChordIndex == 0) ||
                                    (powerChordIndex == 1 && i == 1 && index == 1) ||
                                    (powerChordIndex == 1 && i == 0 && index == 0) ||
                                    (powerChordIndex == 1 && i == 2 && index == 3))
                                    "0"
                                else
                                {
                                    // Frets up to 9 stay digits, and 10 to 16 become a single
                                    // letter from A to G, so each string keeps one character that
                                    // getFingers parses in base 17. A fret above 16 appends
                                    // nothing, which shortens the pattern. For example, shape
                                    // 02XXXX,010000 in slot 3 with offset 3 gives 35XXXX010000.
                                    when (summedVal)
                                    {
                                        in Int.MIN_VALUE..9 -> {
                                            summedVal.toString()
                                        }
                                        10 -> {
                                            "A"
                                        }
                                        11 -> {
                                            "B"
                                        }
                                        12 -> {
                                            "C"
                                        }
                                        13 -> {
                                            "D"
                                        }
                                        14 -> {
                                            "E"
                                        }
                                        15 -> {
                                            "F"
                                        }
                                        16 -> {
                                            "G"
                                        }
                                        else -> {
                                            ""
                                        }
                                    }
                                }

                                pattern += value
                            }
                        }

                        val splitPowerChord = powerChord.split(",")
                        if (splitPowerChord.size == 2) {
                            pattern += splitPowerChord[1]
                        }

                        data.add(pattern)
                        powerChordIndex++
                    }
                }
            }
            else -> {}
        }

        return data
    }

    open fun getDisplayName() : String {
        return displayName
    }

    final override fun describeContents(): Int = 0

    /**
     * Builds one Finger per string for the voicing chosen by clamped inversion, and returns an
     * empty list when there are no voicings.
     */
    open fun getFingers() : List<Finger> {
        val fingers: MutableList<Finger> = ArrayList()

        val voicings = getVoicings(ChordTables.getDefault(), rootName.replace("5", ""))
        if ( voicings.isEmpty() )
            return fingers

        var pattern: String = voicings[if ( inversion >= voicings.size) voicings.size-1 else inversion]

        // A 12-character power pattern is rewritten as frets,fingers so both encodings take the
        // split path below.
        if (pattern.length == 12 && !pattern.contains(","))
            pattern = pattern.subSequence(0, 6).toString() + "," + pattern.subSequence(6, pattern.length)

        val chordSplit = pattern.split(",")

        if (chordSplit.size == 2)
        {
            val pattern2 = chordSplit[1]

            if ( pattern2.length == 6)
            {
                // Frets parse in base 17, so A to G map to 10 to 16, and X gives -1. A digit in
                // the fingers part replaces the constructor's finger value, and an open string
                // always gets finger 0.
                for (i in 0.until(6)) {
                    val finger = Finger(-1, 4)
                    var char = pattern[i]
                    if (char != 'X')
                        finger.fret = char.toString().toInt(17)
                    else
                        finger.fret = -1

                    finger.string = i

                    char = pattern2[i]
                    if (char.isDigit())
                        finger.finger =
                            char.toString().toInt(10)

                    if ( pattern[i] == '0')
                        finger.finger =  0

                    fingers.add(finger)
                }

                return fingers
            }
        }

        val offsets = IntArray(6)

        for (index in 0.until(6))
            offsets[index] = 0

        // number the fingers in the order in which frets change from one voicing to the next
        // previous chord
        var pattern1 = "000000"
        var nonRepeatedFoundMatchCount = 0
        var a = 0
        // Walks the voicings up to inversion, or to the last one, comparing each with the one
        // before, starting from 000000. Each voicing that changes at least one fretted string
        // raises the counter once, and every changed string takes the counter value. Open and
        // muted strings keep their earlier value. For example, inversion 0 with voicing X32010
        // gives strings 1, 2 and 4 the value 1.
        while (true) {
            // new chord
            val current = voicings[a]

            var foundMatch = false
            for (i in current.indices) {
                if ((current[i] == '0') || (current[i] == 'X')) {
                    continue
                } else if (current[i] == '-') {
                    // A '-' in a walked voicing is logged and ends the method with an empty list.
                    Logger.log("Bad chord found ${this.name} at ${this.startTs}")
                    return fingers
                } else {
                    val newString = current[i].toString()
                    val origString = pattern1[i].toString()

                    val value1 = newString.toInt()
                    val value2 = origString.toIntOrNull()

                    if (value2 == value1)
                        continue

                    if (!foundMatch) {
                        nonRepeatedFoundMatchCount += 1
                        foundMatch = true
                    }
                }

                offsets[i] = nonRepeatedFoundMatchCount
            }

            if ( a == inversion || a == (voicings.size-1)) {
                // The chosen voicing becomes the pattern for the final pass; the byte round trip
                // only copies the text.
                pattern = String(current.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                break
            }

            a++
            pattern1 = current
        }

        for (index in pattern.indices) {
            val finger = Finger(-1, 4)
            var char = pattern[index]
            if (char != 'X')
                finger.fret = char.toString().toInt(16)
            else
                finger.fret = -1

            finger.string = index

            finger.finger = offsets[index]

            fingers.add(finger)
        }

        return fingers
    }

    /**
     * Keeps only the notes of getNotes whose isFlag is true.
     */
    fun getPlayableNotes() : List<Note> {
        return getNotes().filter { x-> x.isFlag() }
    }

    open fun getNotes() : List<Note> {
        val fingers = getFingers()
        val notes = mutableListOf<Note>()
        for (finger in fingers)
        {
            // Each note spans the whole chord. Its pitch is 69 plus the fret minus that string's
            // stringOffsetMap entry, and !! throws if the string has no entry. A muted string
            // keeps fret -1.
            val note = Note(
                endTs=this.endTs,
                startTs=this.startTs,
                fret=69 + finger.fret-FretboardLookup.stringOffsetMap[finger.string]!!,
                finger=finger,
                pitchBend = BendData(),
                notations = null
            )
            notes.add(note)
        }
        return notes
    }

    /**
     * The field order must match ChordCreator's reads. Enums are written as their names and read
     * back through valueOf, so renaming a constant breaks reading parcels written under the old
     * name.
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(displayName)
        out.writeFloat(endTs)
        out.writeFloat(startTs)
        out.writeString(strumDirection.name)
        out.writeInt(inversion)
        out.writeInt(variant)
        out.writeString(type.name)
        out.writeInt(octave)
        out.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chord?> = ChordCreator()
    }

    class ChordCreator : Parcelable.Creator<Chord?> {
        override fun createFromParcel(parcel: Parcel): Chord {
            // Arguments are read in declaration order, mirroring writeToParcel; a null string
            // fails at !!.
            return Chord(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                StrumDirection.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                ChordType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Chord?> {
            return arrayOfNulls(size)
        }
    }
}
