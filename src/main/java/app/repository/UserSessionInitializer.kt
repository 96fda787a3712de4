/*
 * When invoked as a function, runs a user lookup through the session repository's DAO.
 */
package app.repository

class UserSessionInitializer(
    val session: UserSessionRepository
) {
    suspend operator fun invoke(){
        session.dao.findUser()
    }
}
