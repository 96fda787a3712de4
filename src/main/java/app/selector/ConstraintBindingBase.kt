/*
 * The adapter a SongSelector builds for its song carousel; it holds the selector it serves.
 */
package app.selector

class ConstraintBindingBase(val selector: SongSelector) : ItemSelector
