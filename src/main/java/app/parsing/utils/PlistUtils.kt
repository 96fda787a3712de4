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

import androidx.compose.runtime.Composable
import app.audio.HeadsetState
import app.intro.IntroLessonViewModel
import app.onboarding2.OnboardingOptions
import app.onboarding2.OnboardingSession
import app.tuner2.TunerViewModel
import com.dd.plist.PropertyListFormatException
import com.google.gson.internal.ObjectConstructor
import com.lorsaria.amped.introduction2024.onboardingLesson.module.OnboardingCalibrationActions
import com.lorsaria.amped.room.AppDatabase_Impl
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import onboarding.OnboardingStep
import onboarding.lesson.OnboardingLessonGraph
import z1.AnnotatedString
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
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.math.min
import org.w3c.dom.Node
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
     * The projection depends on the ordinal of the attribute's c value. Ordinal 2 gives
     * erasedUpperBound as INVARIANT. Ordinals 0 and 1 give an INVARIANT projection built from
     * typeParameter when typeParameter.M().b is false, erasedUpperBound as OUT_VARIANCE when its
     * B0() parameter list is non-empty, and otherwise the result of If.r0_2.l. Any other ordinal
     * throws NoWhenBranchMatchedException.
     */
    fun eraseUpperBoundForAttr(
        typeParameter: Se.X_2,
        typeAttr: gf.a_2,
        typeParameterUpperBoundEraser: If.g0_2,
        erasedUpperBound: If.E_2
    ): If.i0_2 {
        if (typeAttr !is gf.a_2) {
            return If.k0_2(erasedUpperBound, If.u0_2.OUT_VARIANCE)
        }
        var currentAttribute = typeAttr
        // When the attribute's d flag is false, it is first replaced by the result of gf.a_2.a
        // with gf.b_2.INFLEXIBLE. Both the ordinal test and If.r0_2.l then see that replacement.
        if (!currentAttribute.d) {
            currentAttribute = gf.a_2.a(currentAttribute, gf.b_2.INFLEXIBLE, false, null, null, 61)
        }
        val ordinal = currentAttribute.c.ordinal
        val projection: If.j0_2
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            projection = If.k0_2(erasedUpperBound, If.u0_2.INVARIANT)
        } else if (!typeParameter.M().b) {
            projection = If.k0_2(yf.c_2.e(typeParameter).n(), If.u0_2.INVARIANT)
        } else {
            val parameters: List<Se.X_2> = erasedUpperBound.B0().parameters
            if (parameters.isNotEmpty()) {
                projection = If.k0_2(erasedUpperBound, If.u0_2.OUT_VARIANCE)
            } else {
                projection = If.r0_2.l(typeParameter, currentAttribute)
            }
        }
        return projection
    }

    /**
     * Returns a new empty ArrayDeque on every call, so callers never share one instance.
     */
    override fun construct(): Any {
        return ArrayDeque<Any?>()
    }

    companion object {

        /**
         * Passes navController, the route string "ONBOARDING_LESSON", seven null arguments and an
         * OnboardingLessonGraph built from all the other parameters to j4.H_2.b.
         */
        @Composable
        @JvmStatic
        fun OnboardingNavHost(
            navController: i4.D_2,
            session: OnboardingSession?,
            options: OnboardingOptions?,
            tunerViewModel: TunerViewModel,
            introLessonViewModel: IntroLessonViewModel,
            headsetState: HeadsetState,
            calibrationActions: OnboardingCalibrationActions?
        ) {
            val startStep = OnboardingStep.WELCOME
            j4.H_2.b(
                navController,
                "ONBOARDING_LESSON",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                OnboardingLessonGraph(
                    navController,
                    session,
                    options,
                    tunerViewModel,
                    introLessonViewModel,
                    headsetState,
                    calibrationActions
                )
            )
        }

        /**
         * Every call builds a new Wf.G0_2 from a null argument.
         */
        @JvmStatic
        fun newEmptyState(): Wf.G0_2 {
            return Wf.G0_2(null)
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
         * Passes db, tableNames, callable and a null fourth argument to s4.b_2, and returns the
         * result wrapped in Zf.T_2.
         */
        @JvmStatic
        fun createFlow(db: AppDatabase_Impl, tableNames: Array<String>, callable: Callable<*>): Zf.T_2<Any?> {
            val block = s4.b_2(db, tableNames, callable, null)
            return Zf.T_2<Any?>(block)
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
                bom = index < 3 && (index == 0 && read == 239 || bom && (index == 1 && read == 187 || index == 2 && read == 191))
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
         * The callable is run through Ae.a_2.u with a dispatcher taken from the coroutine context
         * or from a per-database cache. It runs straight away only when both db.k() and
         * db.g().U().n0() are true.
         */
        @JvmStatic
        suspend fun runInTransaction(db: s4.m_2, callable: Callable<*>): Any? {
            if (db.k() && db.g().U().n0()) {
                return callable.call()
            }
            // When the context already has an s4.t_2.c element, its field a is used as the
            // dispatcher, so nested calls keep the dispatcher their caller already has.
            val transactionElement = coroutineContext[s4.t_2.c]
            val dispatcher: ContinuationInterceptor
            if (transactionElement != null) {
                dispatcher = transactionElement.a
            } else {
                val backingFieldMap = db.j
                // The dispatcher is created from db.c only once per db and is kept in db.j under
                // "TransactionDispatcher". Later calls reuse that object.
                var transactionDispatcher = backingFieldMap["TransactionDispatcher"]
                if (transactionDispatcher == null) {
                    val executor = db.c
                    // If db.c is null, an UninitializedPropertyAccessException naming
                    // internalTransactionExecutor is thrown.
                    if (executor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor")
                        throw NullPointerException()
                    }
                    transactionDispatcher = F9.b_2.h(executor)
                    backingFieldMap["TransactionDispatcher"] = transactionDispatcher
                }
                // Whatever is stored under the key is cast to Wf.y_2, so that map entry must only
                // ever hold this type.
                dispatcher = transactionDispatcher as Wf.y_2
            }
            return Ae.a_2.u(dispatcher, s4.c_2(callable, null))
        }

        @JvmStatic
        fun getSelectedText(holder: TextFieldValue): AnnotatedString {
            // Using min and max gives the same range for a reversed selection. For example, a
            // selection from 5 back to 2 returns characters 2 to 4, and a collapsed selection
            // returns an empty string.
            val selection = holder.text.subSequence(
                holder.selection.min,
                holder.selection.max
            )
            return selection
        }

        @JvmStatic
        fun getTextAfterCursor(holder: TextFieldValue, n: Int): AnnotatedString {
            // The end is capped at the text length. For example, with length 10, selection end 8
            // and n 5, the slice is 8 to 10, which is 2 characters.
            val selection = holder.text.subSequence(
                holder.selection.max,
                min(holder.selection.max + n, holder.text.text.length)
            )
            return selection
        }

        @JvmStatic
        fun getTextBeforeCursor(holder: TextFieldValue, n: Int): AnnotatedString {
            // The start is capped at 0. For example, with selection start 3 and n 5, the slice is
            // 0 to 3.
            val selection = holder.text.subSequence(
                Math.max(0, holder.selection.min - n),
                holder.selection.min
            )
            return selection
        }

        /**
         * Passes an exception that no handler in the context took to the global handlers and finally
         * to the current thread's uncaught exception handler.
         */
        @JvmStatic
        fun handleUncaughtCoroutineException(exception: Throwable, context: CoroutineContext) {
            // The handlers in bg.g_2.a are called in order. ExceptionSuccessfullyProcessed ends
            // the whole method, so the thread's handler is never called.
            for (handler in bg.g_2.a) {
                try {
                    handler.q(exception, context)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (handlerException: Throwable) {
                    val reported: Throwable
                    if (exception === handlerException) {
                        reported = exception
                    } else {
                        reported = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                        reported.addSuppressed(exception)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // Attaching the context as a suppressed diagnostic puts it in the final report. Any
            // failure while attaching it is swallowed so that the exception is still delivered.
            try {
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            // This is reached whenever no handler signalled that it processed the exception,
            // including when there are no handlers.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun drawAll(
            layout: z1.k_2,
            canvas: Y0.H_2,
            brush: Y0.F_2?,
            alpha: Float,
            shadow: Y0.s0_2?,
            decoration: K1.i_2?,
            clipped: a1.e_2?,
            selectionPlaceholderInfo: Int,
        ) {
            // Goes through layout.h by index and casts each element to z1.m_2. Every argument
            // except layout is passed unchanged to each element's info.a.l, so all paragraphs
            // share the brush, alpha, shadow, decoration and clip.
            val paragraphs = layout.h
            val size = paragraphs.size
            for (index in 0 until size) {
                val info = paragraphs[index] as z1.m_2
                info.a.l(canvas, brush, alpha, shadow, decoration, clipped, selectionPlaceholderInfo)
                // Each paragraph is drawn below the previous one.
                canvas.p(0.0f, info.a.d())
            }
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
         * Binary data is parsed here from its trailer and offset table. XML goes through a DOM
         * parse and b6.m_2.c. ASCII goes to b6.a_2.e with a charset picked from the byte-order
         * mark. Type 10 returns null, and type 11 throws.
         */
        fun parsePropertyList(input: InputStream): b6.i_2? {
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
                    val parser = b6.c_2()
                    parser.c = data
                    // The string from b6.c_2.a(data, 0, 8) must begin with "bplist". Characters 6
                    // and 7 are taken as the major and minor version digits.
                    val magic = String(b6.c_2.a(data, 0, 8))
                    if (!magic.startsWith("bplist")) {
                        throw IllegalArgumentException("The given data is no binary property list. Wrong magic bytes: " + magic)
                    }
                    // Subtracting 48 turns an ASCII digit into its value. "bplist00" gives 0 and 0
                    // and is accepted, while "bplist15" gives major version 1 and is rejected.
                    parser.a = magic[6].code - 48
                    parser.b = magic[7].code - 48
                    if (parser.a > 0) {
                        throw PropertyListFormatException(
                            "Unsupported binary property list format: v" + parser.a + "." + parser.b +
                                    ". Version 1.0 and later are not yet supported."
                        )
                    }
                    val content = parser.c
                    // Fewer than 40 bytes cannot hold the 8-byte header plus the 32-byte trailer.
                    if (content.size < 40) {
                        throw PropertyListFormatException("The binary property list does not contain a complete object offset table.")
                    }
                    // The last 32 bytes hold the trailer with the table layout.
                    val trailer = b6.c_2.a(content, content.size - 32, content.size)
                    // Trailer byte 6 is the width of each offset-table entry and byte 7 goes into
                    // parser.d. Bytes 8 to 16 give the object count, bytes 16 to 24 the top object
                    // and bytes 24 to 32 the start of the offset table.
                    val offsetSize = b6.c_2.e(trailer, 6, 7).toInt()
                    parser.d = b6.c_2.e(trailer, 7, 8).toInt()
                    val objectCount = b6.c_2.e(trailer, 8, 16).toInt()
                    val topObject = b6.c_2.e(trailer, 16, 24).toInt()
                    val offsetTableOffset = b6.c_2.e(trailer, 24, 32).toInt()
                    val checked = parser.c
                    // The table is checked against the data length for objectCount + 1 entries.
                    // For example, objectCount 3, offsetSize 1 and offsetTableOffset 20 need at
                    // least 24 bytes, and topObject must fall before the trailer.
                    if ((objectCount + 1) * offsetSize + offsetTableOffset > checked.size || topObject >= checked.size - 32) {
                        throw PropertyListFormatException("The binary property list contains a corrupted object offset table.")
                    }
                    parser.e = IntArray(objectCount)
                    var index = 0
                    // Entry i spans bytes offsetTableOffset + i * offsetSize up to
                    // offsetTableOffset + (i + 1) * offsetSize. For example, with offsetSize 2 and
                    // the table at 100, entry 1 is bytes 102 to 104.
                    while (index < objectCount) {
                        val next = index + 1
                        parser.e[index] = b6.c_2.e(
                            parser.c,
                            index * offsetSize + offsetTableOffset,
                            next * offsetSize + offsetTableOffset
                        ).toInt()
                        index = next
                    }
                    // Everything before this call has filled parser.c, parser.d and parser.e, and
                    // parsing starts from the topObject index.
                    return parser.d(topObject)
                }

                0 -> {
                    val builder = b6.m_2.a.newDocumentBuilder()
                    builder.setEntityResolver(b6.m_2.a_2())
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
                    val node: Node
                    // A plist root must have exactly one element child, and that child becomes the
                    // value. If the doctype is plist but the root has another name, for example
                    // dict, the root itself is converted.
                    if (document.documentElement.nodeName == "plist") {
                        val list = b6.m_2.a(document.documentElement.childNodes)
                        if (list.isEmpty()) {
                            throw PropertyListFormatException("The given XML property list has no root element!")
                        }
                        if (list.size != 1) {
                            throw PropertyListFormatException("The given XML property list has more than one root element!")
                        }
                        node = list[0] as Node
                    } else {
                        node = document.documentElement
                    }
                    return b6.m_2.c(node)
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
                                return b6.a_2.e(
                                    "UTF-16",
                                    bytesArr
                                )
                            } else if (b0 == -1 && b1 == -2) {
                                return if (bytesArr.size > 4 && bytesArr[2].toInt() == 0 && bytesArr[3].toInt() == 0) {
                                    b6.a_2.e(
                                        "UTF-32",
                                        bytesArr
                                    )
                                } else b6.a_2.e(
                                    "UTF-16",
                                    bytesArr
                                )
                            } else if (bytesArr.size > 3) {
                                val b2: Int = bytesArr[2].toInt()
                                if (b0 == -17 && b1 == -69 && b2 == -65) {
                                    return b6.a_2.e(
                                        "UTF-8",
                                        bytesArr
                                    )
                                } else if (bytesArr.size > 4) {
                                    val b3: Int = bytesArr[3].toInt()
                                    if (b0 == 0 && b1 == 0 && b2 == -2 && b3 == -1) {
                                        return b6.a_2.e(
                                            "UTF-32",
                                            bytesArr
                                        )
                                    }
                                }
                            }
                        }
                        // Without a recognised byte-order mark, the data is decoded as UTF-8.
                        return b6.a_2.e(
                            "UTF-8",
                            bytesArr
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
                    val bytesRead = fileInputStream.read(buffer)

                    if (bytesRead < 0) {
                        error("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $compressedSize bytes")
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
