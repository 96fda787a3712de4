/*
 * Handles a failure while fetching blocked users. invoke wraps the thrown error, its second
 * argument, in a new handler and runs it immediately. That run hands a message built from a fixed
 * prefix and the error to Cg.a_2.a.c.
 */
package app.forum.viewmodel;

import androidx.datastore.preferences.protobuf.l0_2;

/**
 * Logs the error of a failed request for the blocked users.
 */
@ve.e_2(
  c = "com.lorsaria.amped.forum.UserProfileManagerImpl$fetchBlockedUsers$2",
  f = "UserProfileManager.kt",
  l = {},
  m = "invokeSuspend"
)
public final class FetchBlockedUsersErrorHandler extends ve.i_2 implements Ce.q_2 {
    public Throwable error;

    public FetchBlockedUsersErrorHandler(int i, te.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call makes a new instance, so handlers never share a stored error.
        FetchBlockedUsersErrorHandler fetchBlocked = new FetchBlockedUsersErrorHandler(
            3,
            (te.d_2) obj3
        );

        fetchBlocked.error = (Throwable) obj2;

        return fetchBlocked.invokeSuspend(pe.q_2.a);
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
