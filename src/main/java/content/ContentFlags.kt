/*
 * Process-wide flags for the content tabs hidden by the stored "songs_plist_hidden" and
 * "guides_plist_hidden" preferences, which MyApp loads at start (MyApp.plistPreferences). Hidden
 * content is also optional: a failed fetch of it does not block an offline start.
 */
package content

class ContentFlags {
    var hideSongs: Boolean = false
    var hideGuides: Boolean = false

    val songsOptional: Boolean get() = hideSongs
    val coursesOptional: Boolean get() = hideGuides

    fun loadCounter(songsHidden: Boolean) {
        hideSongs = songsHidden
    }

    fun loadExtras(guidesHidden: Boolean) {
        hideGuides = guidesHidden
    }

    // The login content load marks songs or guides hidden when the server has none (HTTP 404).
    fun setSongs(hidden: Boolean) {
        hideSongs = hidden
    }

    fun setGuides(hidden: Boolean) {
        hideGuides = hidden
    }
}
