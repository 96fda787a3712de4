/*
 * Static helpers on an open base class: a density object built from a Context, a composable that
 * keeps a remembered holder in step with the current container, string appending, ASCII case
 * folding and comparison, and one step of a 4x4 matrix product. The functions share no state
 * between calls.
 */
package app.render

import android.content.Context
import java.io.IOException
import n0.K_2
import n0.M_2
import n0.N_2

open class UiHelpers {
    companion object {
        @JvmStatic
        fun createDensity(factory: Context): N1.d_2 {
            val fontScale = factory.resources.configuration.fontScale
            val density = factory.resources.displayMetrics.density
            // When the first lookup for this font scale yields null, N1.m_2 built from the same
            // scale takes its place, so N1.d_2 never receives a null third argument.
            var fallback: O1.a_2? = O1.b_2.a(fontScale)
            if (fallback == null) {
                fallback = N1.m_2(fontScale)
            }
            return N1.d_2(density, fontScale, fallback)
        }

        // Restartable composable: remembers a K_2 for the key, keeps it in step with the
        // current local container and provides it to the content.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ProvideLocalValue(
            key: Any?,
            index: Int,
            itemList: N_2,
            content: M0.a_2,
            composer: E0.j_2,
            changed: Int,
        ) {
            val restartable = composer.o(-2079116560)
            var dirty: Int
            // Each parameter has a three-bit slot in dirty (key bits 0-2, index 3-5, itemList 6-8,
            // content 9-11); a slot the caller left at 0 gets 4, 32, 256 or 2048 when the check
            // reports a change, else 2, 16, 128 or 1024.
            if ((changed and 6) == 0) {
                dirty = (if (restartable.k(key)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartable.h(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartable.k(itemList)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartable.k(content)) 2048 else 1024)
            }
            // 0x493 is 1171, so matching 1170 needs bit 0 clear and every slot at its no-change
            // value (2+16+128+1024); only then, and if r() agrees, u() runs in place of the body.
            if ((dirty and 0x493) == 1170 && restartable.r()) {
                restartable.u()
            } else {
                val invalid = restartable.H(key) or restartable.H(itemList)
                var remembered = restartable.f()
                val empty = E0.j_2.a_2.a
                // A new K_2 is stored only when key or itemList changed or nothing was remembered
                // yet; a change of index alone reuses the holder and just updates its c.
                if (invalid || remembered === empty) {
                    remembered = K_2(key, itemList)
                    restartable.A(remembered)
                }
                val item = remembered as K_2
                val indexState = item.c
                val handleState = item.e
                val containerState = item.f
                indexState.n(index)
                val local = o1.g0_2.a_5
                val container = restartable.K(local) as o1.f0_2?
                val snapshot = P0.f_2.a_2.a()
                val readObserver = if (snapshot != null) snapshot.f() else null
                val previous = P0.f_2.a_2.b(snapshot)
                try {
                    if (container !== containerState.value as o1.f0_2?) {
                        containerState.value = container
                        // With d.s() at 0 only the container is recorded; otherwise the old handle
                        // is released first and a fresh one is taken from the new container, or
                        // null when there is none.
                        if (item.d.s() > 0) {
                            val handle = handleState.value as o1.f0_2.a_2?
                            if (handle != null) {
                                handle.a()
                            }
                            handleState.value = if (container != null) container.b() else null
                        }
                    }
                } finally {
                    P0.f_2.a_2.d(snapshot, previous, readObserver)
                }
                val itemChanged = restartable.H(item)
                var effect = restartable.f()
                if (itemChanged || effect === empty) {
                    effect = Cc.j_2(item, 4)
                    restartable.A(effect)
                }
                E0.T_2.a(item, effect as (Any?) -> Nothing, restartable)
                // Shifting dirty right by 6 and masking with 0x70 turns content's 1024 or 2048
                // into 16 or 32, and 8 is or'ed in as a fixed flag.
                E0.y_2.a(local.b(item), content, restartable, ((dirty shr 6) and 0x70) or 8)
            }
            val scope = restartable.V()
            if (scope != null) {
                scope.d = M_2(key, index, itemList, content, changed)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(
            builder: StringBuilder,
            value: Any?,
            function1: ((Any?) -> CharSequence)?,
        ) {
            // A non-null function1 decides the text for every value; otherwise null and
            // CharSequence values are appended as they are (null as "null"), a Char as the
            // character rather than its code, and anything else through toString.
            if (function1 != null) {
                builder.append(function1.invoke(value))
                return
            }
            if (value == null || value is CharSequence) {
                builder.append(value as CharSequence?)
                return
            }
            if (value is Char) {
                builder.append(value)
                return
            }
            builder.append(value.toString())
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(data: String?, data2: String?): Boolean {
            val length = data!!.length
            if (data === data2) {
                return true
            }
            if (data2!!.length != length) {
                return false
            }
            var i = 0
            while (i < length) {
                val it = data[i]
                val other = data2[i]
                if (it != other) {
                    // Or-ing 32 folds 'A'..'Z' onto 'a'..'z', so subtracting 97 gives 0..25 for
                    // letters: 'Q' (81) and 'q' (113) both give 16, while '@' (64) gives -1, which
                    // as a char is far above 25 and ends the match.
                    val it2 = (it.code or 32) - 97
                    val other2 = (other.code or 32) - 97
                    if (Character.MIN_VALUE <= it2.toChar() && it2.toChar() < '\u001a') {
                        if (it2.toChar() != other2.toChar()) {
                            return false
                        }
                    } else {
                        return false
                    }
                }
                i++
            }
            return true
        }

        @JvmStatic
        fun toUpperAscii(data: String?): String? {
            // When no lowercase ASCII letter is found the same instance is returned; otherwise
            // only the tail from the first one is copied and rewritten, flipping bit 32 on
            // 'a'..'z', so "abC" becomes "ABC" and non-ASCII chars pass through.
            val length = data!!.length
            var i = 0
            var index = -1
            while (i < length) {
                if (data[i] in 'a'..'z') {
                    index = i
                    break
                }
                i++
            }
            if (index == -1) {
                return data
            }
            val chars = data.toCharArray()
            for (i2 in index until length) {
                val it = chars[i2]
                chars[i2] = if (it in 'a'..'z') (it.code xor 32).toChar() else it
            }
            return String(chars)
        }

        @JvmStatic
        @JvmName(name = "multiplyMatrixRow")
        public fun multiplyMatrixRow(
            row: Int,
            i: Int,
            values: FloatArray,
            matrix: FloatArray,
        ): Float {
            // Dot product of row row of values with column i of matrix, both laid out four per
            // row: row 1 with i 2 multiplies values[4..7] by matrix[2], [6], [10] and [14].
            val offset = row * 4
            val sum0 = values[offset] * matrix[i]
            val sum1 = values[offset + 1] * matrix[4 + i] + sum0
            val sum2 = values[offset + 2] * matrix[8 + i] + sum1
            return values[offset + 3] * matrix[12 + i] + sum2
        }

        @JvmStatic
        fun toLowerAscii(data: String?): String? {
            // Same scan and copy as toUpperAscii but lowering only 'A'..'Z', so "aBc" becomes
            // "abc" and an all-lowercase input comes back as the same instance.
            val length = data!!.length
            var i = 0
            var index = -1
            while (i < length) {
                if (data[i] in 'A'..'Z') {
                    index = i
                    break
                }
                i++
            }
            if (index == -1) {
                return data
            }
            val chars = data.toCharArray()
            for (i2 in index until length) {
                val it = chars[i2]
                chars[i2] = if (it in 'A'..'Z') (it.code xor 32).toChar() else it
            }
            return String(chars)
        }
    }
}
