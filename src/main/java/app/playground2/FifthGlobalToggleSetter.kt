/*
 * Writes the callback's Boolean into MyApp.fifthGlobalToggle; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object FifthGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.fifthGlobalToggle = (p1 as Boolean)
	}

}
