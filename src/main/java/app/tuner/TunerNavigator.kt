/*
 * What the tuning-option picker needs from its host: a way back to the tuner.
 */
package app.tuner

fun interface TunerNavigator {
    fun navigateBack()
}
