/*
 * Maps a string-to-string map entry to its value and drops the key.
 */
package app.home.ui2

internal object MapEntryValueMapper : (Map.Entry<String, String>) -> String {
    override fun invoke(entry: Map.Entry<String, String>): String = entry.value
}
