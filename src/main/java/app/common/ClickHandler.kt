/*
 * A click callback with no arguments, run after a toggle has been handed on (showFavoriteToggle).
 */
package app.common

typealias ClickHandler = () -> Unit
