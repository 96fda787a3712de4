/*
 * A mutable chord part made of a root letter, an optional accidental and a suffix.
 */
package app.lesson.chord

data class MetaTextField (
    var upperSymbol: String? = null,
    var capitalText: String? = null,
    var lowerLetterText: String? = null
)
