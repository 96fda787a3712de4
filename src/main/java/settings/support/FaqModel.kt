/*
 * Holds one FAQ entry as a question string paired with its answer string.
 */
package settings.support

data class FaqModel(
    val question: String,
    val answer: String
)
