/*
 * The login content load's favourites step: refreshes the signed-in user's favourites.
 */
package app.login.content

fun interface DialogButtonClickHandler {
    suspend fun refresh()
}
