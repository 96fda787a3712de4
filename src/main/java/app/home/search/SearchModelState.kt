/*
 * An immutable snapshot of search text, difficulty range, result items and loading flag.
 */
package app.home.search

data class SearchModelState<T>(
    val searchText: String = "",
    val difficultyLevelRange: ClosedFloatingPointRange<Float> = 1f..10f,
    val items: List<T> = emptyList(),
    val showProgressBar: Boolean = false
)
