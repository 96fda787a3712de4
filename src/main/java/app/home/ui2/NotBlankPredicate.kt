/*
 * String predicate that is true when the value holds at least one non-whitespace character. Empty
 * and whitespace-only strings give false.
 */
package app.home.ui2

internal object NotBlankPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
