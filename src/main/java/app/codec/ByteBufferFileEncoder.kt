/*
 * Static helpers sit around a ByteBuffer-to-file encoder whose encode reports a write as true or false.
 * findNoteIndex turns a note into a 1-based position for a barre shape, and getChordVoicings uses
 * that position to shift table shapes from ChordTables. The other helper unzips an archive.
 */
package app.codec

import android.util.Log
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.util.ByteBufferUtil
import chorddata.ChordTables
import chorddata.ExtractedEntry
import chordmodel.BarreChord
import chordmodel.ChordVariation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.zip.ZipFile

open class ByteBufferFileEncoder : Encoder<ByteBuffer> {
  /**
   * An IOException becomes false and is logged only when the tag is loggable at DEBUG. Other
   * exceptions reach the caller.
   */
  override fun encode(data: ByteBuffer, file: File, options: Options): Boolean {
    try {
      ByteBufferUtil.toFile(data, file)
      return true
    } catch (e: IOException) {
      if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
        Log.d("ByteBufferEncoder", "Failed to write data", e)
      }
      return false
    }
  }
companion object {
  @JvmStatic
  fun findNoteIndex(barreShape: Int, note: String): Int {
    // Note names in fret order, starting one fret above the open E, A and D strings
    val fromE = arrayOf("F", "F#", "G", "G#", "A", "A#", "B", "C", "C#", "D", "D#", "E")
    val fromA = arrayOf("A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A")
    val fromD = arrayOf("D#", "E", "F", "F#", "G", "G#", "A", "A#", "B", "C", "C#", "D")
    // Shape 1 uses the A list and 3 the D list. Any other value, 0 and 2 included, uses the E
    // list.
    var noteList = if (barreShape == 1) fromA else fromE

    if (barreShape == 3) noteList = fromD

    // Drop the minor marker before looking the note up
    val noteWithoutM = note.replace("m", "")

    // The result is 1-based: with shape 0, "Gm" becomes "G" at index 2 and returns 3. An unknown
    // note returns -1, and every "m" is stripped, not just a trailing one.
    for (i in 0..11) {
      if (noteWithoutM == noteList[i]) {
        return i + 1
      }
    }
    return -1
  }


  @JvmStatic
  fun unsavableMessage(value: Any?): String {
    return (
      "$value cannot be saved using the current SaveableStateRegistry. The default" +
        " implementation only supports types which can be stored inside the Bundle. Please" +
        " consider implementing a custom Saver for this class and pass it to" +
        " rememberSaveable()."
      )
  }

  @JvmStatic
  fun getChordVoicings(barreShape: Int, chord: String) : List<String> {
    var iBarreShape = barreShape
    var startNote = findNoteIndex(barreShape, chord)

    // Shape 2 keeps whichever of the E and A lists gives the lower position, with E winning a tie.
    // For "C", E gives 8 and A gives 3, so shape 1 starts at 3.
    if (iBarreShape == 2) {
      val e_shape = findNoteIndex(0, chord)
      val a_shape = findNoteIndex(1, chord)

      if (e_shape <= a_shape) {
        iBarreShape = 0
        startNote = e_shape
      } else {
        iBarreShape = 1
        startNote = a_shape
      }
    }
    // Table shapes count from fret 1, so they shift by startNote - 1. With start 3, "3" becomes 5
    // and "8" becomes 10, written "A"; an unfound note gives offset -2.
    val offset = startNote - 1

    val chordTable = ChordTables.getDefault()
    val isMinor = chord.length > 0 && chord.substring(chord.length - 1) == "m"
    // Chords ending in "m" read barreChords entry 1, and all others read entry 0. A table with too
    // few variations for the shape yields an empty list.
    val barreChord = chordTable.barreChords[if (isMinor) 1 else 0] as BarreChord?
    val variationCount = barreChord?.variations?.size ?: 0
    var chordArr: List<String> = emptyList()
    if (variationCount <= iBarreShape) {
      return chordArr
    }
    val variation = barreChord?.variations?.get(iBarreShape) as ChordVariation?
    if (variation != null) {
      chordArr = variation.shapes
    }

    var voicingIndex = 0
    val finalVoicings = ArrayList<String>()

    // Each voicing needs at least six characters. Letters A to E mean 10 to 14, and any other
    // character goes through toInt, so an unlisted letter throws NumberFormatException.
    for (voicing in chordArr) {

      val dots = IntArray(6)
      var voicingEx = ""
      var j = 0
      while(j < 6) {
        val char = voicing[j].toString()

        if (char == "X") {
          dots[j] = -1
          voicingEx+="X"
          j++
          continue
        }

        val charInt = if (char == "A") {
          10
        } else if (char == "B") {
          11
        } else if (char == "C") {
          12
        } else if (char == "D") {
          13
        } else if (char == "E") {
          14
        } else {
          char.toInt()
        }

        val tempI = charInt + offset

        dots[j] = tempI

        // The first voicing and open strings are written as 0
        val myChar: String = if (voicingIndex != 0 && charInt != 0) {
          // Shifted values up to 15 are written as one character, A to F for 10 to 15; larger
          // values add nothing.
          if (tempI < 10) tempI.toString() else if (tempI == 10) "A" else if (tempI == 11) "B" else if (tempI == 12) "C" else if (tempI == 13) "D" else if (tempI == 14) "E" else if (tempI == 15) "F" else ""
        } else {
          "0"
        }
        voicingEx+=myChar

        j += 1

      }

      // Text after a single comma is appended unchanged.
      val parts = voicing.split(",")
      if (parts.size == 2) {
        voicingEx+=parts[1]
      }

      finalVoicings.add(voicingEx)
      voicingIndex += 1
    }

    return finalVoicings

  }


  @JvmStatic
  @Throws(IOException::class)
  fun unzipFile(file: File) {
    // Extracts into a sibling folder named after the archive minus its last extension, so
    // songs.zip unpacks into songs.
    val newFile = File(file.parentFile.absolutePath + File.separator + file.name.substringBeforeLast("."))
    if (!newFile.exists()) {
      newFile.mkdirs()
    }
    val basePath = newFile.canonicalPath
    ZipFile(file).use { zip ->
      val targets = zip.entries().asSequence()
        .map { entry ->
          val entryFile = File(newFile, entry.name)
          val entryPath = entryFile.canonicalPath
          // Entries such as ../x whose canonical path leaves the folder are rejected. The sequence
          // is lazy, so entries read before a rejected one are already written.
          if (entryPath != basePath && !entryPath.startsWith(basePath + File.separator)) {
            throw IOException("Entry is outside of the target dir: " + entry.name)
          }
          ExtractedEntry(entry, entryFile)
        }
        .map { target ->
          target.file.parentFile?.mkdirs()
          target
        }
        .filter { target -> !target.entry.isDirectory }
      for (target in targets) {
        zip.getInputStream(target.entry).use { input ->
          FileOutputStream(target.file).use { output ->
            input.copyTo(output)
          }
        }
      }
    }
  }


}
}
