/*
 * A callback that takes the new value of a boolean state (SongClickHandler hands it the flipped value).
 */
package app.home.ui

typealias BooleanCallback = (Boolean) -> Unit
