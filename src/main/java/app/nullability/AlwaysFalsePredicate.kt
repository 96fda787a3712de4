/*
 * A predicate singleton that returns false for every input value.
 */
package app.nullability

object AlwaysFalsePredicate : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean = false
}
