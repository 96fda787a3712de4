/*
 * The Songs tab view model: the song catalogue with favourites, search and the song lookup, which
 * HomeViewModel of this package holds.
 */
package app.home.ui

typealias FamousSongsViewModel = HomeViewModel
