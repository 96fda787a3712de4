/*
 * What the favourite toggle of a song row hands its new state to: a checked toggle adds the song to
 * the favourites, an unchecked one removes it; the caller's click handler runs after either.
 */
package app.home.ui

import app.common.ClickHandler

class LibraryHandler(
    private val onAddFavorite: () -> Unit,
    private val onRemoveFavorite: () -> Unit
) {
    fun toggleFavorite(id: String, checked: Boolean, onclick: ClickHandler) {
        if (checked) onAddFavorite() else onRemoveFavorite()
        onclick()
    }
}
