/*
 * Writes the callback's Boolean into MyApp.fourthGlobalToggle; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object FourthGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.fourthGlobalToggle = (p1 as Boolean)
	}

}
