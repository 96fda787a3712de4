/*
 * Handles a failure in the block user stream. Each invoke builds a fresh handler that holds the
 * thrown error and runs it at once. That run sends a message made from a fixed prefix and the
 * error to Cg.a_2.a.c.
 */
package app.forum.viewmodel;

import androidx.datastore.preferences.protobuf.l0_2;

/** Logs the error of a failed block user request. */
@ve.e_2(c = "com.lorsaria.amped.forum.UserProfileManagerImpl$blockUser$2", f = "UserProfileManager.kt", l = {}, m = "invokeSuspend")
public final class BlockUserErrorHandler extends ve.i_2 implements Ce.q_2 {
    public Throwable error;

    public BlockUserErrorHandler(int i, te.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object flowCollector, Object th, Object continuation) {
        // The first argument is not read; only the error and the continuation are kept.
        BlockUserErrorHandler userErrorHandler = new BlockUserErrorHandler(3, (te.d_2) continuation);
        userErrorHandler.error = (Throwable) th;
        return userErrorHandler.invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;

        pe.l_2.b(result);
        Throwable th = error;

        Cg.a_2.a.c(l0_2.b("prefetchAllCommunities error: ", th));

        return pe.q_2.a;
    }
}
