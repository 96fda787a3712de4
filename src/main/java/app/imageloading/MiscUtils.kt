/*
 * Helpers for an image-loading and billing app: fixed-size array edits that return new copies, bit
 * and long packing, Java object serialization, hex conversion, a 4x4 matrix inverse, price label
 * text, and Compose and coroutine glue. The object also implements Q5.c_2, whose a() swaps a new
 * drawable into an image view with a fade. Methods share no state except chordTable, which must be
 * assigned before it is read. Callers must pass in-range indexes, because the array helpers do not
 * check them.
 */
package app.imageloading

import E0.N_2
import E0.T_2
import Wf.G_2
import Y0.L_2
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.billing.PriceLabelType
import app.billing.SubscriptionDataModel
import bg.E_2
import com.emarsys.core.util.serialization.SerializationException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.K_2

object MiscUtils : Q5.c_2 {

    /**
     * Returns a new array two longer with first and second placed at index, e.g. [a,b,c] with
     * index 1 gives [a,first,second,b,c]; index may range from 0 to srcArray.size.
     */
    fun insertPair(srcArray: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
        val out = arrayOfNulls<Any>(srcArray.size + 2)
        srcArray.copyInto(
            destination = out,
            destinationOffset = 0,
            endIndex = index
        )
        srcArray.copyInto(
            destination = out,
            destinationOffset = index + 2,
            startIndex = index,
            endIndex = srcArray.size
        )
        out[index] = first
        out[index + 1] = second
        return out
    }

    /**
     * Returns a new array without the two slots at index and index+1, e.g. [a,b,c,d] with index 1
     * gives [a,d]; index+2 must not exceed srcArray.size.
     */
    fun removePair(index: Int, srcArray: Array<Any?>): Array<Any?> {
        val out = arrayOfNulls<Any>(srcArray.size - 2)
        srcArray.copyInto(
            destination = out,
            destinationOffset = 0,
            endIndex = index
        )
        srcArray.copyInto(
            destination = out,
            destinationOffset = index,
            startIndex = index + 2,
            endIndex = srcArray.size
        )
        return out
    }

    /**
     * Returns a new array without the slot at index, e.g. [a,b,c] with index 1 gives [a,c].
     */
    fun removeAt(index: Int, srcArray: Array<Any?>): Array<Any?> {
        val out = arrayOfNulls<Any>(srcArray.size - 1)
        srcArray.copyInto(
            destination = out,
            destinationOffset = 0,
            endIndex = index
        )
        srcArray.copyInto(
            destination = out,
            destinationOffset = index,
            startIndex = index + 1,
            endIndex = srcArray.size
        )
        return out
    }

    /**
     * The mask keeps a negative partialInt from sign-extending into the high half: topInt 1 and
     * partialInt -1 give 8589934591, whereas without the mask the result would be -1.
     */
    fun packInts(topInt: Int, partialInt: Int): Long {
        return (partialInt.toLong() and 4294967295L) or (topInt.toLong() shl 32)
    }

    fun serializeMap(map: Map<*, *>): ByteArray {
        return try {
            val byteOut = ByteArrayOutputStream()
            val objOut = ObjectOutputStream(byteOut)
            objOut.writeObject(map)
            // Closing before toByteArray flushes the object stream's buffered data into byteOut;
            // reading the bytes first could return an incomplete blob.
            objOut.close()

            byteOut.toByteArray()
        } catch (ioe: IOException) {
            throw RuntimeException(
                "Exception while converting object to blob",
                ioe
            )
        }
    }

    @Throws(SerializationException::class)
    fun deserialize(bytes: ByteArray?): Any? {
        // Any failure, including null bytes or an unknown class, becomes a SerializationException
        // without the original cause.
        try {
            val byteIn = ByteArrayInputStream(bytes)
            val objIn = ObjectInputStream(byteIn)
            // Closing a ByteArrayInputStream has no effect, so readObject can still read from it
            // afterwards.
            byteIn.close()

            return objIn.readObject()
        } catch (e: Exception) {
            throw SerializationException()
        }
    }


    /**
     * Accepts a string of bytes encoded as hexadecimal numbers and returns a byte array containing
     * the decoded bytes.
     *
     * @param hexChars Must be hexadecimal characters, such as "1234567890ABCDEF0123456789ABCDEF"
     */
    fun hexToBytes(hexChars: String): ByteArray {
        if (hexChars.length % 2 != 0)
            throw IllegalArgumentException(
                "Expected a string of even length"
            )
        val length: Int = hexChars.length / 2
        val result = ByteArray(length)

        for (index: Int in 0 until length) {
            // Character.digit returns -1 for a non-hex character and accepts both upper and lower
            // case; "0aFF" decodes to [10, -1], since 15*16+15 = 255 wraps to -1 as a byte. An
            // empty string gives an empty array.
            val hi: Int = Character.digit(hexChars[index * 2], 16)
            val lo: Int = Character.digit(hexChars[index * 2 + 1], 16)

            if (hi == -1 || lo == -1)
                throw IllegalArgumentException(
                    "input is not hexadecimal"
                )
            result[index] = (hi * 16 + lo).toByte()
        }

        return result
    }

    /**
     * Returns a bytes as a String with hexadecimal numbers encoded
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hardCodedLookupCode = "0123456789abcdef"
        val stringBuilder = StringBuilder(bytes.size * 2)

        for (byte in bytes) {
            // Masking with 0xff maps negative bytes into 0..255, so byte -1 becomes 255 and is
            // written as "ff".
            val value = byte.toInt() and 0xff
            stringBuilder.append(hardCodedLookupCode[value / 16])
            stringBuilder.append(hardCodedLookupCode[value % 16])
        }

        return stringBuilder.toString()
    }

    fun nowMicros(): Long {
        // System.nanoTime is monotonic, not wall-clock time, so only differences between two
        // results are meaningful.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
    }

    fun checkLineRange(minLines: Int, maxLines: Int) {
        if (minLines <= 0 || maxLines <= 0) {
            throw IllegalArgumentException("both minLines $minLines and maxLines $maxLines must be greater than zero".toString())
        }
        // The zero check runs first, so (0, 5) reports the zero rule; (3, 2) passes it and fails
        // here.
        if (minLines > maxLines) {
            throw IllegalArgumentException("minLines $minLines must be less than or equal to maxLines $maxLines".toString())
        }
    }

    /**
     * Backed by ChordTable.loaded: reading this before it is assigned throws IllegalStateException.
     */
    var chordTable: ChordTable
        get() = checkNotNull(ChordTable.loaded)
        set(value) { ChordTable.loaded = value }

    fun sizeOf(obj: Ne.f_2): Int {
        return obj.a().size
    }

    fun resolveQualifiedClass(obj: of.c_2, i: Int): rf.b_2 {
        val minX = obj.a(i)
        val minY = obj.c(i)
        return rf.b_2.e(minX, minY)
    }

    fun resolveName(obj: of.c_2, i: Int): rf.f_2 {
        return rf.f_2.h(obj.b(i))
    }

    fun formatLabel(data: SubscriptionDataModel, type: PriceLabelType): String {
        val price: Double
        val unit: String

        // Worked example: PER_CYCLE with cyclePrice 1234.5, isYearly true and currency EUR gives
        // "1 234.50 EUR/year". The two PER_MONTH variants always use "month".
        when (type) {
            PriceLabelType.PER_CYCLE -> {
                price = data.cyclePrice
                unit = if (data.isYearly) "year" else "month"
            }
            PriceLabelType.PER_MONTH -> {
                price = data.monthlyPrice
                unit = "month"
            }
            PriceLabelType.REFERENCE_PER_MONTH -> {
                price = data.referenceMonthlyPrice
                unit = "month"
            }
        }

        // formatGrouped groups thousands with a space; the decimal mark follows the default
        // locale.
        val priceStr = "${UiUtils.formatGrouped(price)} ${data.currency}"
        return "$priceStr/$unit"
    }

    fun extractBits(value: Int, shift: Int): Int {
        // Extracts a 5-bit field in 0..31; for example, value 992 with shift 5 gives 31.
        return (value shr shift) and 0x1f
    }

    fun invertMatrix4(m: FloatArray, r: FloatArray): Boolean {
        // Work on a copy so that the result may be written into the source array.
        val m = m.copyOf()
        var c0: Float
        var c1: Float
        var c2: Float
        var c3: Float
        var c4: Float
        var c5: Float
        var a0: Float
        var a1: Float
        var a2: Float
        var a3: Float
        var a4: Float
        var a5: Float
        var inv: Float

        // a0..a5 are the six 2x2 minors of the first two rows, and c0..c5 those of the last two
        // rows. The determinant is built from their pairwise products, which avoids computing
        // sixteen separate 3x3 cofactors.
        a0 = m[0] * m[5] - m[1] * m[4]
        a1 = m[0] * m[6] - m[2] * m[4]
        a2 = m[0] * m[7] - m[3] * m[4]
        a3 = m[1] * m[6] - m[2] * m[5]
        a4 = m[1] * m[7] - m[3] * m[5]
        a5 = m[2] * m[7] - m[3] * m[6]

        c0 = m[8] * m[13] - m[9] * m[12]
        c1 = m[8] * m[14] - m[10] * m[12]
        c2 = m[8] * m[15] - m[11] * m[12]
        c3 = m[9] * m[14] - m[10] * m[13]
        c4 = m[9] * m[15] - m[11] * m[13]
        c5 = m[10] * m[15] - m[11] * m[14]

        val det = a0 * c5 - a1 * c4 + a2 * c3 + a3 * c2 - a4 * c1 + a5 * c0
        // Only an exactly zero determinant is rejected, and r is left untouched in that case.
        // Nearly singular matrices are still inverted and may produce very large values.
        if (det == 0.0f) {
            return false
        }

        inv = 1.0f / det

        // Each entry is a cofactor built from the saved minors and scaled by 1/det. r needs at
        // least 16 slots, and m is laid out as four groups of four.
        r[0] = (m[5] * c5 - m[6] * c4 + m[7] * c3) * inv
        r[1] = (-m[1] * c5 + m[2] * c4 - m[3] * c3) * inv
        r[2] = (m[13] * a5 - m[14] * a4 + m[15] * a3) * inv
        r[3] = (-m[9] * a5 + m[10] * a4 - m[11] * a3) * inv

        r[4] = (-m[4] * c5 + m[6] * c2 - m[7] * c1) * inv
        r[5] = (m[0] * c5 - m[2] * c2 + m[3] * c1) * inv
        r[6] = (-m[12] * a5 + m[14] * a2 - m[15] * a1) * inv
        r[7] = (m[8] * a5 - m[10] * a2 + m[11] * a1) * inv

        r[8] = (m[4] * c4 - m[5] * c2 + m[7] * c0) * inv
        r[9] = (-m[0] * c4 + m[1] * c2 - m[3] * c0) * inv
        r[10] = (m[12] * a4 - m[13] * a2 + m[15] * a0) * inv
        r[11] = (-m[8] * a4 + m[9] * a2 - m[11] * a0) * inv

        r[12] = (-m[4] * c3 + m[5] * c1 - m[6] * c0) * inv
        r[13] = (m[0] * c3 - m[1] * c1 + m[2] * c0) * inv
        r[14] = (-m[12] * a3 + m[13] * a1 - m[14] * a0) * inv
        r[15] = (m[8] * a3 - m[9] * a1 + m[10] * a0) * inv

        return true
    }

    fun repackLong(packed: Long): Long {
        // Splits packed into its high and low 32 bits and passes them, high first, to K_2.b.
        return K_2.b((packed shr 32).toInt(), (packed and 4294967295L).toInt())
    }

    fun scaleLong(alpha: Float, pure: Long): Long {
        // A NaN alpha or one of 1 or more returns pure unchanged. Otherwise, the value L_2.d reads
        // from pure is multiplied by alpha and passed to L_2.b together with pure.
        if (alpha.isNaN() || alpha >= 1.0f) {
            return pure
        }
        return L_2.b(L_2.d(pure) * alpha, pure)
    }

    fun <I, O> rememberActivityLauncher(
        contract: g.a_2<I, O>,
        onResult: (O) -> Unit,
        composer2: E0.j_2
    ): d.j_2<I, O> {
        composer2.e(-1408504823)
        val currentContract = G_2.i(contract, composer2)
        val currentOnResult = G_2.i(onResult, composer2)
        val key = C5.c_2.l(arrayOfNulls<Any>(0), null, null, d.d_2.a, composer2, 3080, 6) as String

        val registryOwnerLocal = d.h_2.a_5

        composer2.e(1418020823)
        // The owner comes from the composition local first; the context walk only runs when that
        // is null.
        var owner = composer2.K(registryOwnerLocal) as f.i_2?
        if (owner == null) {
            // Walk the context wrappers until one of them owns a result registry.
            var context = composer2.K(AndroidCompositionLocals_androidKt.b_4) as Context?
            while (true) {
                // A ContextWrapper that is not an f.i_2 is unwrapped to its base context. One that
                // is an f.i_2 becomes the owner. A context that is not a ContextWrapper ends the
                // walk with null.
                if (context is ContextWrapper) {
                    if (context !is f.i_2) {
                        context = context.baseContext
                        continue
                    }
                } else {
                    context = null
                }
                owner = context as f.i_2?
                break
            }
        }
        composer2.E()

        if (owner == null) {
            throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
        }

        val registry = owner.activityResultRegistry

        val empty = E0.j_2.a_2.a
        composer2.e(-3687241)
        // The value from composer2.f() is replaced only when it is the empty marker; the new one
        // is handed to composer2.A. So pendingResult and the launcher are created once and then
        // reused on later calls.
        var c = composer2.f()
        if (c === empty) {
            c = d.a_2<I>()
            composer2.A(c)
        }
        composer2.E()
        val pendingResult = c as d.a_2<I>

        composer2.e(-3687241)
        var launcherValue = composer2.f()
        if (launcherValue === empty) {
            launcherValue = d.j_2(pendingResult, currentContract)
            composer2.A(launcherValue)
        }
        composer2.E()
        val launcher = launcherValue as d.j_2<I, O>

        val liveResultObserver = d.c_2(pendingResult, registry, key, contract, currentOnResult)

        val effectScope = T_2.a
        // Each H call is evaluated, because or does not short-circuit. A new N_2 wrapping the
        // observer is stored when registry, key or contract is reported changed, or when nothing
        // has been stored yet.
        val invalid = composer2.H(registry) or composer2.H(key) or composer2.H(contract)

        var newValue = composer2.f()
        if (invalid || newValue === empty) {
            newValue = N_2(liveResultObserver)
            composer2.A(newValue)
        }
        composer2.E()

        return launcher
    }

    suspend fun dispatchSuspending(
        node: q1.j_2,
        rect: X0.d_2
    ) {
        // Returns early when the flag is false, before coordinates are read.
        if (node.U0().A.not()) {
            return
        }
        val coordinates = q1.k_2.e(node)
        val parent: p0.a_2? = if (node.U0().A.not()) {
            null
        } else {
            // Falls back to p0.h_2(node) when the E1.q_2.e lookup yields null.
            E1.q_2.e(node, p0.f_2.D) as p0.a_2? ?: p0.h_2(node)
        }
        if (parent == null) {
            return
        }
        parent.i0(
            coordinates,
            C0.f_2(
                2,
                rect,
                coordinates
            )
        )
    }

    /**
     * Invokes [block] with [value] while the thread context of [context] is installed, restoring
     * the previous thread context afterwards.
     */
    fun invokeInContext(
        context: CoroutineContext,
        value: Any?,
        threadState: Any?,
        block: (Any?, Continuation<Any?>) -> Any?,
        continuation: Continuation<Any?>
    ): Any? {
        // The state from E_2.c is restored in finally, so the previous thread context returns even
        // when block throws.
        val oldState = E_2.c(context, threadState)
        val result: Any?
        try {
            val stackFrame = ag.v_2(continuation, context)
            // A block that is a ve.a_2 is invoked directly; any other block goes through E1.f_2.s.
            result = if (block !is ve.a_2) {
                E1.f_2.s(block, value, stackFrame)
            } else {
                block.invoke(value, stackFrame)
            }
        } finally {
            E_2.a(context, oldState)
        }
        return result
    }

    override fun a(drawable: Any?, e: P5.e_2): Boolean {
        val drawable = drawable as Drawable?
        val targetImageView = e.a
        // The transparent fallback ensures the transition always has two layers, even when the
        // view shows nothing yet.
        var firstDrawable = targetImageView.getDrawable() ?: ColorDrawable(Color.TRANSPARENT)

        val transition =
            TransitionDrawable(arrayOf<Drawable?>(firstDrawable, drawable))
        // With cross-fade off, the old drawable stays fully drawn while the new one fades in over
        // it for 300 ms.
        transition.setCrossFadeEnabled(false)
        transition.startTransition(300)

        targetImageView.setImageDrawable(transition)

        return true
    }
}
