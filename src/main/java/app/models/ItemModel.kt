/*
 * The name SongScreenCallbacks' click form gives the song a card reports by id (HomeCards.SongCard).
 */
package app.models

typealias ItemModel = app.ui.sections.VeldeViaUiModel
