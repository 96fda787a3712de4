/*
 * A lazy list's key from a row's index: kind 1, the one the tree uses, keys a thread's comment and
 * reply rows (PostListContent) by their FlatItem id.
 */
package app.home.ui

import forum.ui.FlatItem

class IndexedSelectorFunction(private val kind: Int, private val items: List<FlatItem>) : (Int) -> Any {
    // Because rows are keyed by message ID, a duplicate ID across comments and replies
    // would break this list.
    override fun invoke(index: Int): Any = items[index].id
}
