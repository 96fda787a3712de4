/*
 * The editable preferences handed to a DataStore edit block.
 */
package app.prefs

typealias PrefsEditor = androidx.datastore.preferences.core.MutablePreferences
