/*
 * Writes the callback's Boolean into MyApp.darkModeEnabled; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object ThirdGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.darkModeEnabled = (p1 as Boolean)
	}

}
