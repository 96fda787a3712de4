/*
 * Static helpers sit around a ByteBuffer-to-file encoder whose h reports a write as true or false.
 * findNoteIndex turns a note into a 1-based position for a barre shape, and getChordVoicings uses
 * that position to shift table shapes from ChordTables. rememberSaveableState builds a saver and
 * defers to rememberSaveable, which keeps a holder and an effect in two composer slots read in a
 * fixed order. The other helpers parse a timestamp, unzip an archive, adjust ranges and map
 * comments.
 */
package app.codec

import E0.r0_2
import Id.K_2
import Se.E_2
import Se.G_2
import android.util.Log
import chorddata.ChordTables
import chorddata.ExtractedEntry
import chordmodel.BarreChord
import chordmodel.ChordVariation
import forum.ui2.CommentModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.zip.ZipFile
import z1.J_2

open class ByteBufferFileEncoder : w5.d_2<ByteBuffer?> {
  /**
   * An IOException becomes false and is logged only when the tag is loggable at DEBUG. Other
   * exceptions reach the caller.
   */
  override fun h(data: ByteBuffer?, file: File?, options: w5.g_2?): Boolean {
    try {
      S5.a_2.b(data, file)
      return true
    } catch (e: IOException) {
      if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
        Log.d("ByteBufferEncoder", "Failed to write data", e)
      }
      return false
    }
  }
companion object {
  private const val TIME_UNSET = -9223372036854775807L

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
  fun E_2.collectInto(fqName: rf.c_2, list: ArrayList<Any?>) {
    if (this is G_2) {
      this.a(fqName, list)
    }
    else {
      @Suppress("UNCHECKED_CAST")
      list.addAll(this.b(fqName) as Collection<Any?>)
    }
  }

  @JvmStatic
  fun <E : Enum<E>> enumEntries(entries: Array<E>): we.b_2<E> {
    return we.b_2(entries)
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
  fun E_2.isEmpty(fqName: rf.c_2): Boolean {
    return if (this is G_2) {
      this.c(fqName)
    }

    else {
      getPackageFragments(fqName).isEmpty()
    }
  }

  @JvmStatic
  fun E_2.getPackageFragments(fqName: rf.c_2): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    collectInto(fqName, list)
    return list
  }

  @JvmStatic
  fun readTimestamp(data: a3.s_2, timestampSearchBytes: Int, fileBundleBaseRepeatId: Int): Long {
    data.F(timestampSearchBytes)
    if (data.a() < 5) {
      return TIME_UNSET
    }
    val headerValue = data.g()
    if ((headerValue and 0x800000) != 0) {
      return TIME_UNSET
    }
    val bundleId = (headerValue and 0x1fff00) shr 8

    if (bundleId != fileBundleBaseRepeatId) {
      return TIME_UNSET
    }

    val adaptationFlags = (headerValue and 0x20) != 0
    if (adaptationFlags) {
      val adaptationFieldLength = data.t().toLong()
      if (adaptationFieldLength >= 7 && data.a() >= 7) {
        // With bit 4 set, six bytes are read and the first five build a 33-bit value. Byte 0 fills
        // bits 25 to 32, bytes 1 to 3 fill the bits below, and the top bit of byte 4 becomes bit
        // 0.
        if ((data.t() and 0x10) == 0x10) {
          val pcrBytes = ByteArray(6)
          data.e(pcrBytes, 0, pcrBytes.size)
          return pcrBytes[0].toLong() and 0xFFL shl 25 or (pcrBytes[1].toLong() and 0xFFL shl 17) or (pcrBytes[2].toLong() and 0xFFL shl 9) or (pcrBytes[3].toLong() and 0xFFL shl 1) or (pcrBytes[4].toLong() and 0xFFL shr 7)
        }
      }
    }
    return TIME_UNSET
  }

  @JvmStatic
  fun rememberSaveableState(inputs: Array<Any?>, stateSaver: K_2, init: () -> Any?, composer: E0.j_2): r0_2 {
    val inputsCopy = inputs.copyOf()
    // Saver for the whole state object, built around the value saver
    val saver = K_2(O0.b_2(stateSaver, 0), Ac.m_2(stateSaver, 3))
    return rememberSaveable(inputsCopy, saver, null, init, composer, 0, 0) as r0_2
  }

  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun rememberSaveable(
    inputs: Array<Any?>,
    saver: K_2,
    key: String?,
    init: () -> Any?,
    composer: E0.j_2,
    changed: Int,
    defaults: Int
  ): Any? {
    // Bit 2 of defaults swaps in O0.o_2.a_5 as the saver, and bit 4 drops key. A missing or empty
    // key falls back to compositeKey in base 36, so 71 becomes "1z".
    val finalSaver = if ((defaults and 2) != 0) O0.o_2.a_5 else saver
    var finalKey = if ((defaults and 4) != 0) null else key
    val compositeKey = composer.B()
    if (finalKey == null || finalKey.length == 0) {
      finalKey = compositeKey.toString(36)
    }

    val registry = composer.K(O0.m_2.a_5) as O0.k_2?
    var holderSlot = composer.f()
    val empty = E0.j_2.a_2.a
    // On first use the holder starts from registry.c(finalKey) passed through finalSaver.b, or
    // from init() when nothing was restored.
    if (holderSlot == empty) {
      val restored = registry?.c(finalKey)
      val restoredValue = if (restored != null) (finalSaver.b as (Any?) -> Any?)(restored) else null
      val initial = restoredValue ?: init()
      holderSlot = O0.d_2<Any?>(finalSaver, registry, finalKey, initial, inputs)
      composer.A(holderSlot)
    }
    val holder = holderSlot as O0.d_2<Any?>

    // If inputs changed, recreate the value using init. Otherwise, keep the previous value.
    val value = (if (inputs.contentEquals(holder.e)) holder.d else null) ?: init()

    val holderChanged = composer.k(holder)
    // Non-short-circuit or makes every composer.k and H call run each time. With changed 0, 0x30
    // is 48, which exceeds 32, so finalSaver is checked; with changed 0x20 the second test is true
    // outright.
    val anyChanged = (((((changed and 0x70) xor 0x30) > 32) && composer.k(finalSaver)) || (changed and 0x30) == 32) or
      holderChanged or composer.k(registry) or composer.H(finalKey) or composer.k(value) or composer.k(inputs)
    var effectSlot = composer.f()
    // The effect is rebuilt on change or first use. The returned value comes from init() whenever
    // holder.d is null or the inputs differ.
    if (anyChanged || effectSlot == empty) {
      effectSlot = O0.c_2(holder, finalSaver, registry, finalKey, value, inputs)
      composer.A(effectSlot)
    }
    composer.v(effectSlot as () -> Unit)
    return value
  }

  @JvmStatic
  fun toUIModels(postAuthorId: String, comments: List<CommentModel>): ArrayList<Any?> {
    val result = ArrayList<Any?>(comments.size)
    for (comment in comments) {
      result.add(comment.toUIModel(postAuthorId))
    }
    return result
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

  @JvmStatic
  fun intersectRanges(range1: Long, range2: Long): Long {
    var s = J_2.e(range1)
    var e = J_2.d(range1)
    val otherS = J_2.e(range2)
    val otherE = J_2.d(range2)
    // When the ranges do not overlap and e > otherS, both ends shift down by J_2.c(range2). A
    // range ending at or before otherS is kept.
    if (otherS >= J_2.d(range1) || J_2.e(range1) >= otherE) {
      if (e > otherS) {
        s = s - J_2.c(range2)
        e = e - J_2.c(range2)
      }
    } else {
      if (otherS <= J_2.e(range1) && J_2.d(range1) <= otherE) {
        // current segment is redundant
        s = otherS
        e = otherS
      } else if (J_2.e(range1) <= otherS && otherE <= J_2.d(range1)) {
        // cut the inner
        e = e - J_2.c(range2)
      } else if (s >= otherE || otherS > s) {
        // cut the end
        e = otherS
      } else {
        // cut the start
        s = otherS
        // With s=10, e=20 and range2 5..15, s moves to 5 and e drops by J_2.c(range2).
        e = e - J_2.c(range2)
      }
    }
    return C8.a_2.b(s, e)
  }


}
}
