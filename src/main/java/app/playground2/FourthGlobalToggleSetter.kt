/*
 * Writes the callback's Boolean into MyApp.notificationsEnabled; other argument types make the cast
 * throw.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

object FourthGlobalToggleSetter : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		MyApp.notificationsEnabled = (p1 as Boolean)
	}

}
