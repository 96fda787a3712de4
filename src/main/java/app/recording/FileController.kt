/*
 * Holds the JSON log of the most recent played session, which the result screen sends along with
 * the lesson result; null while no session log has been kept.
 */
package app.recording

object FileController {
    @Volatile
    var recentSessionJson: String? = null
}
