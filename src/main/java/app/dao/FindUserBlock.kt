/*
 * The transaction body of findUser: makes sure the session row exists, writing an empty session
 * when none is stored yet.
 */
package app.dao

import model.session.UserSession

class FindUserBlock(val dao: UserDaoImpl) {

    suspend operator fun invoke(): Any? {
        if (dao.loadSession() == null) {
            dao.upsertSession(UserSession())
        }
        return Unit
    }
}
