/*
 * Immutable value holding one tutorial text, with data-class equality and copy.
 */
package app.introduction.quicktour

data class AppGuideData(
    val tutorialText: String,
)
