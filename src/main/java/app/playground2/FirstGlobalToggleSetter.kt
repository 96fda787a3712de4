/*
 * Writes the callback's Boolean into MyApp.firstGlobalToggle; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object FirstGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.firstGlobalToggle = (p1 as Boolean)
	}

}
