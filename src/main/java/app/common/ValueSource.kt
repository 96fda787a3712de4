/*
 * Something that can be asked for its current value.
 */
package app.common

fun interface ValueSource {
    fun currentValue(): Any?
}
