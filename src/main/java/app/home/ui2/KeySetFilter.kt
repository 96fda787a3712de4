/*
 * Map-entry predicate that keeps only entries whose key is in visibleGenres; it never looks at
 * values.
 */
package app.home.ui2

internal class KeySetFilter(private val visibleGenres: Set<String>) : (Map.Entry<String, String>) -> Boolean {
    override fun invoke(entry: Map.Entry<String, String>): Boolean =
        visibleGenres.contains(entry.key)
}
