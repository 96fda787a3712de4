/*
 * Edit block that writes value under preferenceKey, or deletes the key when value is null, so null
 * means unset.
 */
package app.playground

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class UpdateOrRemoveAction(private val value: Int?, private val preferenceKey: Preferences.Key<Int>) : suspend (MutablePreferences) -> Unit {

	override suspend fun invoke(scope: MutablePreferences) {
		if (value != null) {
			scope[preferenceKey] = value
		} else {
			scope.remove(preferenceKey)
		}
	}
}
