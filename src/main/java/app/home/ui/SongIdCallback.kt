/*
 * Callback that receives one message string, e.g. the success text of a forum reply.
 */
package app.home.ui

fun interface SongIdCallback {
    fun invoke(message: String)
}
