/*
 * Pairs an annotated string with its offset mapping as a value type. Equality, hashing and the
 * string form all depend on just these two fields.
 */
package app.parsing.utils

import z1.AnnotatedString

class TransformedText(
    val text: AnnotatedString,
    val offsetMapping: OffsetMapping
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TransformedText) {
            return false
        }

        if (this.text != other.text) {
            return false
        }
        if (this.offsetMapping != other.offsetMapping) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Text hash times 31 plus mapping hash. Objects that are equal by equals therefore always
        // get the same hash.
        return text.hashCode() * 31 + offsetMapping.hashCode()
    }

    override fun toString(): String {
        return "TransformedText(text=$text, offsetMapping=$offsetMapping)"
    }

}
