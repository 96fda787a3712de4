/*
 * The prescreen page that removes itself from its own close button (PrescreenFragment, the song
 * structure choice). Its callers only use it as a Fragment.
 */
package app.lesson2

typealias PrescreenOverlayFragment = androidx.fragment.app.Fragment
