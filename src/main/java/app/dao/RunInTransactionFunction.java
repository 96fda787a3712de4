/*
 * A Function1 that receives a continuation and forwards it, together with the held
 * UserDaoImpl, to UserSessionDao.DefaultImpls.ensureRowExists, returning that call's
 * result.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RunInTransactionFunction implements Function1 {
    public final UserDaoImpl dao;

    public RunInTransactionFunction(UserDaoImpl userSessionDaoImpl) {
        this.dao = userSessionDaoImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        UserDaoImpl userSessionDaoImpl = this.dao;
        return UserSessionDao.DefaultImpls.ensureRowExists(userSessionDaoImpl, continuation);
    }
}
