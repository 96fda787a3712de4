/*
 * Writes the callback's Boolean into MyApp.debugMenuVisible; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object SecondGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.debugMenuVisible = (p1 as Boolean)
	}

}
