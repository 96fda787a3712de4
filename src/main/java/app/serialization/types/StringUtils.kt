/*
 * Holds small static helpers for reading a required Gson string member, joining strings and
 * calling a composer, and also implements apply and c for its two interfaces.
 */
package app.serialization.types

import kotlin.jvm.internal.Intrinsics

class StringUtils : w3.p_2, pa.f_2 {
    companion object {
        fun getStringProperty(json: com.google.gson.j_2, memberName: String, description: String): String {
            val value = json.k(memberName).i()
            // Fails with the caller's description when the member has no string value
            Intrinsics.checkNotNullExpressionValue(value, description)
            return value
        }
        fun concatenate(s: String, s1: String, s2: String): String {
            return s + s1 + s2
        }
        /**
         * Appends to the caller's builder, so repeated calls accumulate and each returns the
         * builder's full text, not only f and c.
         */
        fun appendFloatAndChar(builder: StringBuilder, f: Float, c: Char): String {
            builder.append(f)
            builder.append(c)
            return builder.toString()
        }
        fun configureBinding(arg1: Int, composer: E0.j_2, arg2: Int, callback: q1.`g_2$a_2$a`) {
             composer.A(arg1)
             composer.G(arg2, callback)
        }
    }

    /**
     * Throws ClassCastException unless o is a p3.h_2.
     */
    override fun apply(o: Any?): Any? {
        return com.google.common.collect.f_2.C((o as p3.h_2).a)
    }

    override fun c(): Array<w3.m_2> {
        return arrayOf(c4.c_2())
    }
}
