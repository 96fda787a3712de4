/*
 * Static helpers for property lists, byte buffers, compression, text-field selections, coroutine
 * error reporting, database transactions, paragraph drawing and onboarding navigation. Property
 * list reading runs from parsePropertyList through detectPlistFormat, which marks and then resets
 * the stream. That lets the reader chosen for the format start again from the first byte. The
 * binary, XML and ASCII formats each go to their own reader. readFully is the base for
 * readLittleEndianLong, and writeLittleEndianShort calls writeLittleEndianLong. As a gson
 * ObjectConstructor, an instance supplies a fresh ArrayDeque, and it also holds an upper-bound
 * erasure routine.
 */
package app.parsing.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.dd.plist.ASCIIPropertyListParser
import com.dd.plist.BinaryPropertyListParser
import com.dd.plist.NSObject
import com.dd.plist.PropertyListFormatException
import com.dd.plist.XMLPropertyListParser
import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.text.ParseException
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import javax.xml.parsers.ParserConfigurationException
import kotlin.math.min
import org.xml.sax.SAXException

/**
 * Keeps no state, so every instance behaves the same, and construct hands out a new collection on
 * each call.
 */
class PlistUtils : ObjectConstructor<Any> {
    constructor()

    /**
     * kind is neither stored nor read, so objects made with either constructor are the same.
     */
    constructor(kind: Int)

    /**
     * Returns a new empty ArrayDeque on every call, so callers never share one instance.
     */
    override fun construct(): Any {
        return ArrayDeque<Any?>()
    }

    companion object {

        /**
         * Every call builds a new SupervisorJob without a parent.
         */
        @JvmStatic
        fun newEmptyState(): CompletableJob {
            return SupervisorJob(null)
        }

        /**
         * Compares byteCount byte pairs from the two offsets and stops at the first mismatch. A
         * byteCount of 0 returns true. There is no range check, so an index past either array
         * throws ArrayIndexOutOfBoundsException. For example, a=[1,2,3] with aOffset 1 and b=[2,3]
         * with bOffset 0 match over 2 bytes.
         */
        @JvmStatic
        fun regionMatches(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing offset with byteCount gives a negative result if either one is negative.
            // Testing size - offset < byteCount avoids the overflow that offset + byteCount could
            // cause. For example, size 10, offset 4 and byteCount 7 fail because 6 < 7.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount)
                throw ArrayIndexOutOfBoundsException(
                    "size=" + size +
                            " offset=" + offset + " byteCount=" + byteCount
                )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(bs: ByteArray): ByteArray {

            // BEST_SPEED trades compression ratio for speed.
            val deflater = Deflater(Deflater.BEST_SPEED)
            val byteArrayOutputStream = ByteArrayOutputStream()

            try {
                // Closing the DeflaterOutputStream through use finishes the compressed stream.
                // This has to happen before the buffer is read, or the output would be cut short.
                DeflaterOutputStream(byteArrayOutputStream, deflater).use {
                    it.write(bs)
                }
            } finally {
                // A DeflaterOutputStream given its own Deflater does not end that Deflater on
                // close. Ending it here frees its native memory even when writing fails.
                deflater.end()
            }
            return byteArrayOutputStream.toByteArray()
        }

        /**
         * Passes db, tableNames and callable to Room's CoroutinesRoom.createFlow outside a
         * transaction.
         */
        @JvmStatic
        fun <T> createFlow(db: RoomDatabase, tableNames: Array<String>, callable: Callable<T>): Flow<T> {
            return CoroutinesRoom.createFlow(db, false, tableNames, callable)
        }

        /**
         * Returns 0 for XML, 1 for binary, 2 for ASCII, 10 for no data and 11 for an unsupported format.
         * Leading whitespace is skipped; if none but whitespace is found within 1024 bytes, the search
         * continues from there.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun detectPlistFormat(stream: InputStream, offset: Int): Int {
            // index is incremented before each read, so with readLimit = offset + 1024 the loop
            // reads at most 1024 bytes after the skip.
            var index = offset
            val readLimit = index + 1024
            // The mark is set before the skip. Each reset therefore goes back to where the stream
            // stood on entry, which is where the chosen reader later starts.
            if (stream.markSupported()) {
                stream.mark(readLimit)
            }
            stream.skip(offset.toLong())
            var type = 0
            var bom = false
            while (++index <= readLimit) {
                val read = stream.read()
                bom = index < 4 && (index == 1 && read == 239 || bom && (index == 2 && read == 187 || index == 3 && read == 191))
                // Bytes 32, 9, 13, 10 and 12 are space, tab, carriage return, line feed and form
                // feed, and they are passed over.
                if (read != -1 && (read == 32 || read == 9 || read == 13 || read == 10 || read == 12 || bom)) {
                    continue
                }
                // If the stream ends before any other byte appears, the result is 10.
                if (read == -1) {
                    return 10
                }
                // The first non-whitespace byte and up to 7 bytes after it are decoded with the
                // default charset and trimmed. The prefix picks the type: "bplist" gives 1, a
                // leading "(", "{" or "/" gives 2, "<" keeps 0, and anything else gives 11. For
                // example, "<?xml ve" gives 0.
                val header = ByteArray(8)
                header[0] = read.toByte()
                val count = stream.read(header, 1, 7)
                val start = String(header, 0, count).trim()
                if (start.isEmpty()) {
                    type = 10
                } else if (start.startsWith("bplist")) {
                    type = 1
                } else if (!start.startsWith("(") && !start.startsWith("{") && !start.startsWith("/")) {
                    if (!start.startsWith("<")) {
                        type = 11
                    }
                } else {
                    type = 2
                }
                // Rewinding here lets the caller read the whole content from the start.
                if (stream.markSupported()) {
                    stream.reset()
                }
                return type
            }
            // The whole 1024-byte window was whitespace. The stream is rewound and the search runs
            // again with readLimit as the new offset, so the next window begins where this one
            // ended.
            stream.reset()
            return detectPlistFormat(stream, readLimit)
        }

        /**
         * The callable is run inside a Room transaction through CoroutinesRoom.execute, which
         * reuses the transaction dispatcher of the database.
         */
        @JvmStatic
        suspend fun <T> runInTransaction(db: RoomDatabase, callable: Callable<T>): T {
            return CoroutinesRoom.execute(db, true, callable)
        }

        @JvmStatic
        fun getSelectedText(holder: TextFieldValue): AnnotatedString {
            // Using min and max gives the same range for a reversed selection. For example, a
            // selection from 5 back to 2 returns characters 2 to 4, and a collapsed selection
            // returns an empty string.
            val selection = holder.annotatedString.subSequence(
                holder.selection.min,
                holder.selection.max
            )
            return selection
        }

        @JvmStatic
        fun getTextAfterCursor(holder: TextFieldValue, n: Int): AnnotatedString {
            // The end is capped at the text length. For example, with length 10, selection end 8
            // and n 5, the slice is 8 to 10, which is 2 characters.
            val selection = holder.annotatedString.subSequence(
                holder.selection.max,
                min(holder.selection.max + n, holder.annotatedString.text.length)
            )
            return selection
        }

        @JvmStatic
        fun getTextBeforeCursor(holder: TextFieldValue, n: Int): AnnotatedString {
            // The start is capped at 0. For example, with selection start 3 and n 5, the slice is
            // 0 to 3.
            val selection = holder.annotatedString.subSequence(
                Math.max(0, holder.selection.min - n),
                holder.selection.min
            )
            return selection
        }

        @JvmStatic
        @Throws(
            PropertyListFormatException::class,
            IOException::class,
            ParseException::class,
            ParserConfigurationException::class,
            SAXException::class
        )
        /**
         * Binary data is checked here against its header and trailer and then read by the binary
         * reader. XML goes through a DOM parse and the XML reader. ASCII goes to the ASCII reader
         * with a charset picked from the byte-order mark. Type 10 returns null, and type 11 throws.
         */
        fun parsePropertyList(input: InputStream): NSObject? {
            var input = input

            // Use a BufferedInputStream to be able to use mark and reset
            if (!input.markSupported()) input = BufferedInputStream(input)

            //see what kind of data we have...
            when (detectPlistFormat(input, 0)) {
                1 -> {
                    // The whole stream is read into memory in 2048-byte chunks before parsing.
                    val bos = ByteArrayOutputStream()
                    val bytes = ByteArray(2048)
                    var read: Int
                    while (input.read(bytes, 0, 2048).also { read = it } != -1) {
                        bos.write(bytes, 0, read)
                    }
                    val data = bos.toByteArray()
                    // The string from the first 8 bytes must begin with "bplist". Characters 6
                    // and 7 are taken as the major and minor version digits.
                    val magic = String(BinaryPropertyListParser.copyOfRange(data, 0, 8))
                    if (!magic.startsWith("bplist")) {
                        throw IllegalArgumentException("The given data is no binary property list. Wrong magic bytes: " + magic)
                    }
                    // Subtracting 48 turns an ASCII digit into its value. "bplist00" gives 0 and 0
                    // and is accepted, while "bplist15" gives major version 1 and is rejected.
                    val majorVersion = magic[6].code - 48
                    val minorVersion = magic[7].code - 48
                    if (majorVersion > 0) {
                        throw PropertyListFormatException(
                            "Unsupported binary property list format: v" + majorVersion + "." + minorVersion +
                                    ". Version 1.0 and later are not yet supported."
                        )
                    }
                    val content = data
                    // Fewer than 40 bytes cannot hold the 8-byte header plus the 32-byte trailer.
                    if (content.size < 40) {
                        throw PropertyListFormatException("The binary property list does not contain a complete object offset table.")
                    }
                    // The last 32 bytes hold the trailer with the table layout.
                    val trailer = BinaryPropertyListParser.copyOfRange(content, content.size - 32, content.size)
                    // Trailer byte 6 is the width of each offset-table entry and byte 7 the width
                    // of an object reference. Bytes 8 to 16 give the object count, bytes 16 to 24 the top object
                    // and bytes 24 to 32 the start of the offset table.
                    val offsetSize = BinaryPropertyListParser.parseUnsignedInt(trailer, 6, 7).toInt()
                    val objectCount = BinaryPropertyListParser.parseUnsignedInt(trailer, 8, 16).toInt()
                    val topObject = BinaryPropertyListParser.parseUnsignedInt(trailer, 16, 24).toInt()
                    val offsetTableOffset = BinaryPropertyListParser.parseUnsignedInt(trailer, 24, 32).toInt()
                    val checked = data
                    // The table is checked against the data length for objectCount + 1 entries.
                    // For example, objectCount 3, offsetSize 1 and offsetTableOffset 20 need at
                    // least 24 bytes, and topObject must fall before the trailer.
                    if ((objectCount + 1) * offsetSize + offsetTableOffset > checked.size || topObject >= checked.size - 32) {
                        throw PropertyListFormatException("The binary property list contains a corrupted object offset table.")
                    }
                    // The checked data goes to the library's binary reader, which reads the offset
                    // table and starts from the top object.
                    return BinaryPropertyListParser.parse(data)
                }

                0 -> {
                    val builder = XMLPropertyListParser.getDocBuilder()
                    val document = builder.parse(input)
                    // The document is accepted if its doctype is named plist, or if it has no
                    // doctype and its root element is named plist.
                    val doctype = document.doctype
                    if (doctype == null) {
                        if (document.documentElement.nodeName != "plist") {
                            throw UnsupportedOperationException("The given XML document is not a property list.")
                        }
                    } else if (doctype.name != "plist") {
                        throw UnsupportedOperationException("The given XML document is not a property list.")
                    }
                    // A plist root must have exactly one element child, and that child becomes the
                    // value; the library's reader checks this and converts the document.
                    return XMLPropertyListParser.parse(document)
                }

                2 -> {
                    // The raw bytes are read in full so the charset can be picked from their first
                    // bytes.
                    val bos = ByteArrayOutputStream()
                    val bytes = ByteArray(2048)
                    var read: Int
                    while (input.read(bytes, 0, 2048).also { read = it } != -1) {
                        bos.write(bytes, 0, read)
                    }
                    val bytesArr: ByteArray = bos.toByteArray()
                    try {
                        // As signed bytes, -2/-1 is FE FF and gives UTF-16. FF FE gives UTF-32
                        // when the next two bytes are zero and UTF-16 otherwise. EF BB BF gives
                        // UTF-8, and 00 00 FE FF gives UTF-32. The size checks mean data of 2
                        // bytes or fewer always falls back to UTF-8.
                        if (bytesArr.size > 2) {
                            val b0: Int = bytesArr[0].toInt()
                            val b1: Int = bytesArr[1].toInt()
                            if (b0 == -2 && b1 == -1) {
                                return ASCIIPropertyListParser.parse(
                                    bytesArr,
                                    "UTF-16"
                                )
                            } else if (b0 == -1 && b1 == -2) {
                                return if (bytesArr.size > 4 && bytesArr[2].toInt() == 0 && bytesArr[3].toInt() == 0) {
                                    ASCIIPropertyListParser.parse(
                                        bytesArr,
                                        "UTF-32"
                                    )
                                } else ASCIIPropertyListParser.parse(
                                    bytesArr,
                                    "UTF-16"
                                )
                            } else if (bytesArr.size > 3) {
                                val b2: Int = bytesArr[2].toInt()
                                if (b0 == -17 && b1 == -69 && b2 == -65) {
                                    return ASCIIPropertyListParser.parse(
                                        bytesArr,
                                        "UTF-8"
                                    )
                                } else if (bytesArr.size > 4) {
                                    val b3: Int = bytesArr[3].toInt()
                                    if (b0 == 0 && b1 == 0 && b2 == -2 && b3 == -1) {
                                        return ASCIIPropertyListParser.parse(
                                            bytesArr,
                                            "UTF-32"
                                        )
                                    }
                                }
                            }
                        }
                        // Without a recognised byte-order mark, the data is decoded as UTF-8.
                        return ASCIIPropertyListParser.parse(
                            bytesArr,
                            "UTF-8"
                        )
                    } catch (ex: UnsupportedEncodingException) {
                        // A charset the platform rejects is turned into an unchecked
                        // RuntimeException that carries the original message.
                        throw RuntimeException("Unsupported property list encoding: " + ex.message)
                    }
                }

                // Empty or all-whitespace input gives null instead of an error.
                10 -> return null
                else -> throw PropertyListFormatException(
                    "The given data is not a property list of a supported format."
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, length: Int): ByteArray {
            // Reads until length bytes have arrived or read returns -1. A length of 0 returns an
            // empty array without reading. For example, asking for 8 bytes from a stream that
            // gives 5 and then ends throws IllegalStateException.
            val bytes = ByteArray(length)
            var offset = 0
            var read = 0
            while (offset < length && stream.read(bytes, offset, length - offset).also { read = it } >= 0) {
                offset += read
            }
            if (offset == length) {
                return bytes
            }
            throw IllegalStateException("Not enough bytes to read: " + length)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateToArray(fileInputStream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            // An Inflater with default settings expects zlib-wrapped input. Its output goes
            // straight into an array of exactly uncompressedSize bytes.
            val inflater = Inflater()
            val deflated = ByteArray(uncompressedSize)

            try {
                val buffer = ByteArray(2048)
                var totalBytesRead = 0
                var totalIn = 0

                // The loop stops when inflation finishes, when a preset dictionary is needed, or
                // when the counted input reaches compressedSize. Each 2048-byte chunk is inflated
                // at the current output position.
                while (!inflater.finished() && !inflater.needsDictionary() && totalIn < compressedSize) {
                    val bytesRead = fileInputStream.read(buffer, 0, min(buffer.size, compressedSize - totalIn))

                    if (bytesRead < 0) {
                        error("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedSize bytes")
                    }

                    inflater.setInput(buffer, 0, bytesRead)

                    try {
                        val bytesInflated = inflater.inflate(deflated, totalBytesRead, uncompressedSize - totalBytesRead)
                        totalBytesRead += bytesInflated
                        totalIn += bytesRead
                    } catch (e: DataFormatException) {
                        // Corrupt data is rethrown as IllegalStateException with the same message.
                        throw IllegalStateException(e.message)
                    }
                }

                // Both the input count and the finished flag have to hold. A stream that stops
                // early or asks for a dictionary ends here with IllegalStateException.
                if (totalIn != compressedSize) {
                    error("Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalIn")
                }

                if (!inflater.finished()) {
                    error("Inflater did not finish")
                }
            } finally {
                // Ending the Inflater in finally frees its native memory on every path.
                inflater.end()
            }

            return deflated
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(stream: InputStream, i: Int): Long {
            // Byte j is masked to 0 to 255 so its sign does not spread, then shifted left by 8 *
            // j. For example, bytes 0x34 then 0x12 give 0x1234, which is 4660.
            val bytes = readFully(stream, i)
            var result: Long = 0
            for (j in 0 until i) {
                val l: Int = bytes[j].toInt() and 0xff
                result += l.toLong() shl j * 8
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianLong(stream: ByteArrayOutputStream, value: Long, i: Int) {

            // Writes the lowest byte first and keeps only the low i bytes. For example, 0x1234
            // with i = 2 gives 0x34 then 0x12.
            val buffer = ByteArray(i)
            for (j in 0 until i) {
                buffer[j] = (value shr j * 8 and 0xffL).toByte()
            }
            stream.write(buffer)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianShort(stream: ByteArrayOutputStream, i: Int) {

            // Only the low 16 bits are written. For example, 70000 (0x11170) is written as 0x70
            // then 0x11.
            writeLittleEndianLong(stream, i.toLong(), 2)

        }

    }
}
