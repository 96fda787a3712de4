/*
 * Holds small static helpers for reading a required Gson string member and joining strings.
 */
package app.serialization.types

import com.google.gson.JsonObject
import kotlin.jvm.internal.Intrinsics

class StringUtils {
    companion object {
        @JvmStatic
        fun getStringProperty(json: JsonObject, memberName: String, description: String): String {
            val value = json.get(memberName).asString
            // Fails with the caller's description when the member has no string value
            Intrinsics.checkNotNullExpressionValue(value, description)
            return value
        }
        @JvmStatic
        fun concatenate(s: String, s1: String, s2: String): String {
            return s + s1 + s2
        }
        /**
         * Appends to the caller's builder, so repeated calls accumulate and each returns the
         * builder's full text, not only f and c.
         */
        @JvmStatic
        fun appendFloatAndChar(builder: StringBuilder, f: Float, c: Char): String {
            builder.append(f)
            builder.append(c)
            return builder.toString()
        }
    }

}
