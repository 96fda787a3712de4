/*
 * Writes the callback's Boolean into MyApp.loggingEnabled; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object FirstGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.loggingEnabled = (p1 as Boolean)
	}

}
