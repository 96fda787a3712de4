/*
 * The level start dialog with its song picker is VeldeViaPopupFragment; the level pieces name it
 * LevelStartDialogFragment.
 */
package app.home.lessons

typealias LevelStartDialogFragment = VeldeViaPopupFragment
