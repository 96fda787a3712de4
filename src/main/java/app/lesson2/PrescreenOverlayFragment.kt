/*
 * The song-structure prescreen that closes itself from its own button is PrescreenFragment.
 */
package app.lesson2

typealias PrescreenOverlayFragment = PrescreenFragment
