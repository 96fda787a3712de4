/*
 * What a song card calls with the tapped song's id (SongScreenCallbacks' click form, other kinds).
 */
package app.home.ui

typealias ItemClickReference = (String) -> Unit
