/*
 * Writes the callback's Boolean into MyApp.secondGlobalToggle; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object SecondGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.secondGlobalToggle = (p1 as Boolean)
	}

}
